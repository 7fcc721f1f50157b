/*
 * Hides the HUD overlays of the listed MinePiece-related overlay classes by cancelling each one's
 * eventHandler for the pre-render GUI event at its start. Only that handler's body is skipped.
 */
package br.com.zalrerix.minepiececontentonly.mixin.client;

import net.minecraftforge.client.event.RenderGuiEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {
	"net.mcreator.minepiece.client.screens.Overlay1Overlay",
	"net.mcreator.minepiece.client.screens.Overlay2Overlay",
	"net.mcreator.minepiece.client.screens.OverlayBackGroundOverlay",
	"net.mcreator.minepiece.client.screens.OverlayDefaultOverlay",
	"net.mcreator.minepiece.client.screens.OverlayKeyOverlay",
	"net.mcreator.hakminepiece.client.screens.OverlayEffectOverlay",
	"net.mcreator.minepieceaddon.client.screens.HakiOverlay"
}, remap = false)
public abstract class MinePieceRenderGuiPreOverlayMixin {
	// The event itself is not cancelled, so vanilla and other overlays still draw. The cancel is
	// unconditional and never checks the event or the player's state.
	@Inject(method = "eventHandler(Lnet/minecraftforge/client/event/RenderGuiEvent$Pre;)V", at = @At("HEAD"), cancellable = true, remap = false)
	private static void minepiece_content_only$hideOverlay(RenderGuiEvent.Pre event, CallbackInfo ci) {
		ci.cancel();
	}
}
