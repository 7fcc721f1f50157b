package br.com.zalrerix.minepiececontentonly;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

// The stand-in host, booted once per JVM the way the start boots it: mods loaded, server started.
public final class TestHost {
    public static final MinecraftServer SERVER = Main.boot(0L);

    private TestHost() {
    }

    public static ServerLevel overworld() {
        return SERVER.m_129783_();
    }
}
