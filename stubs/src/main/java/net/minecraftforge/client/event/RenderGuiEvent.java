// Stand-in for Forge's RenderGuiEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
    @Cancelable
    public static class Pre extends RenderGuiEvent {
    }
}
