// Stand-in for Minecraft's CustomBossEvents: the server's boss bars by id.
package net.minecraft.server.bossevents;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CustomBossEvents {
    private final Map<ResourceLocation, CustomBossEvent> events = new HashMap<>();

    public CustomBossEvent create(ResourceLocation id, Component name) {
        CustomBossEvent event = new CustomBossEvent(id, name);
        events.put(id, event);
        return event;
    }

    public CustomBossEvent m_136297_(ResourceLocation id) {
        return events.get(id);
    }

    public void m_136302_(CustomBossEvent event) {
        // Removes only a matching mapping, whereas Minecraft removes by id alone.
        events.remove(event.id, event);
    }
}
