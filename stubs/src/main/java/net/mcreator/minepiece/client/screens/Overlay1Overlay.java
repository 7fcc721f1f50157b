// Stand-in for MinePiece's Overlay1Overlay.
package net.mcreator.minepiece.client.screens;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class Overlay1Overlay {
    public static int framesDrawn;

    @SubscribeEvent
    public static void eventHandler(RenderGuiEvent.Pre event) {
        // Only counts calls and draws nothing, unlike MinePiece's overlay, which draws on this
        // event.
        framesDrawn++;
    }
}
