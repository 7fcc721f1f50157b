/*
 * Cancels, at its start, the eventHandler that the listed overlay classes run after a screen
 * renders, so these overlays draw nothing on top of screens. This is separate from
 * MinePieceRenderGuiPreOverlayMixin because these handlers take ScreenEvent.Render.Post.
 */
package br.com.zalrerix.minepiececontentonly.mixin.client;

import net.minecraftforge.client.event.ScreenEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {
	"net.mcreator.minepiece.client.screens.OverlayBountyOverlay",
	"net.mcreator.minepieceaddon.client.screens.FamilyOverlay",
	"net.mcreator.minepieceaddon.client.screens.StarsOverlayOverlay"
}, remap = false)
public abstract class MinePieceScreenRenderPostOverlayMixin {
	@Inject(method = "eventHandler(Lnet/minecraftforge/client/event/ScreenEvent$Render$Post;)V", at = @At("HEAD"), cancellable = true, remap = false)
	private static void minepiece_content_only$hideOverlay(ScreenEvent.Render.Post event, CallbackInfo ci) {
		ci.cancel();
	}
}
