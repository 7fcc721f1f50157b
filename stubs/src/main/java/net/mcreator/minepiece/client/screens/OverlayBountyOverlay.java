// Stand-in for MinePiece's OverlayBountyOverlay.
package net.mcreator.minepiece.client.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class OverlayBountyOverlay {
    public static final List<Screen> DRAWN_ON = new ArrayList<>();

    @SubscribeEvent
    public static void eventHandler(ScreenEvent.Render.Post event) {
        // Records the screen and draws nothing on it, unlike MinePiece's overlay.
        DRAWN_ON.add(event.getScreen());
    }
}
