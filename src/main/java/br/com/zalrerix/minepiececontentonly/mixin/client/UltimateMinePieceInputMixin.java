/*
 * Cancels onKeyInput at its head in ObservationHakiKeybinding, so key input never reaches that
 * handler. The class's Registration inner class is handled separately by
 * MinePieceKeyRegistrationMixin.
 */
package br.com.zalrerix.minepiececontentonly.mixin.client;

import net.minecraftforge.client.event.InputEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.ultimateminepiece.client.ObservationHakiKeybinding", remap = false)
public abstract class UltimateMinePieceInputMixin {
	@Inject(method = "onKeyInput(Lnet/minecraftforge/client/event/InputEvent$Key;)V", at = @At("HEAD"), cancellable = true, remap = false)
	private static void minepiece_content_only$skipKeyInput(InputEvent.Key event, CallbackInfo ci) {
		ci.cancel();
	}
}
