// Stand-in for Minecraft's dedicated server: one overworld, its players, game rules and commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.bossevents.CustomBossEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final GameRules gameRules = new GameRules();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CustomBossEvents customBossEvents = new CustomBossEvents();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld;
    private int tickCount;

    public MinecraftServer(long seed) {
        overworld = new ServerLevel(this, seed);
    }

    public void startServer() {
        // Only handlers of this event fill the dispatcher, so none of Minecraft's own commands are
        // registered.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        // The count goes up after the level and both events. Minecraft raises it before ticking
        // its levels, so handlers here see one less.
        tickCount++;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    public int runCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            if (source.m_81373_() == null)
                System.out.println(e.getMessage());
            return 0;
        }
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public CustomBossEvents m_129901_() {
        return customBossEvents;
    }

    public int m_129921_() {
        return tickCount;
    }
}
