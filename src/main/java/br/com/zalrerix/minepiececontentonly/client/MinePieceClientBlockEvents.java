/*
 * Stops catalogued Mine Piece screens from opening on the client by replacing the incoming screen
 * with the current one. For container screens, it then closes the player's matching open menu on a
 * later client task.
 */
package br.com.zalrerix.minepiececontentonly.client;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;
import br.com.zalrerix.minepiececontentonly.boss.MinePieceContentCatalog;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MinePieceContentOnly.MODID, value = Dist.CLIENT)
public final class MinePieceClientBlockEvents {
   private MinePieceClientBlockEvents() {
   }

   @SubscribeEvent(priority = EventPriority.HIGHEST)
   public static void onScreenOpening(ScreenEvent.Opening event) {
      Screen screen = event.getNewScreen();
      if (screen != null && MinePieceContentCatalog.isMinePieceClientScreen(screen.getClass().getName())) {
         // Keeping the current screen makes the switch do nothing even when the event cannot be
         // cancelled.
         event.setNewScreen(event.getCurrentScreen());
         if (event.isCancelable()) {
            event.setCanceled(true);
         }

         // Close the server-side container that backed the blocked screen
         if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            Minecraft minecraft = Minecraft.m_91087_();
            // The close is deferred to the client task queue. The identity check inside skips it
            // if the player is gone or if another menu has replaced the one this screen was built
            // for.
            minecraft.execute(() -> {
               if (minecraft.f_91074_ != null && minecraft.f_91074_.f_36096_ == containerScreen.m_6262_()) {
                  minecraft.f_91074_.m_6915_();
               }
            });
         }
      }
   }
}
