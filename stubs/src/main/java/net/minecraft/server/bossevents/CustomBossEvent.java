// Stand-in for Minecraft's CustomBossEvent: a named boss bar.
package net.minecraft.server.bossevents;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CustomBossEvent {
    public final ResourceLocation id;
    public final Component name;

    public CustomBossEvent(ResourceLocation id, Component name) {
        this.id = id;
        this.name = name;
    }
}
