// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /**
     * The real class has no such method and joins players through a network connection; this one
     * places the player, loads its chunk, adds it and posts the login event directly.
     */
    public ServerPlayer login(String name, double x, double y, double z, int permissionLevel) {
        ServerLevel level = server.m_129783_();
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(uuid, name), permissionLevel);
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_46865_(player.m_20183_());
        players.add(player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public int m_11309_() {
        return players.size();
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }
}
