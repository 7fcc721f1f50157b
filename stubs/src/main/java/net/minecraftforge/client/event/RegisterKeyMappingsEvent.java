// Stand-in for Forge's RegisterKeyMappingsEvent, posted on the mod bus of a client.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public final List<String> keyMappings = new ArrayList<>();

    // Key mappings are named by their translation key, e.g. "key.minepiece.battle_mode".
    public void register(String keyMapping) {
        keyMappings.add(keyMapping);
    }
}
