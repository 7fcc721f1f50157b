/*
 * Cancels registerKeyMappings at its head in each listed MinePiece-related class, so none of their
 * key mappings reach the RegisterKeyMappingsEvent. This works alongside
 * MinePieceKeyClientTickMixin, which cancels the per-tick handlers of the same key classes.
 */
package br.com.zalrerix.minepiececontentonly.mixin.client;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {
	"net.mcreator.minepiece.init.MinepieceModKeyMappings",
	"net.mcreator.hakminepiece.init.HakminepieceModKeyMappings",
	"net.mcreator.minepieceaddon.init.MinepieceaddonModKeyMappings",
	"net.mcreator.ultimateminepiece.client.KeyBindings",
	"net.mcreator.ultimateminepiece.client.ObservationHakiKeybinding$Registration"
}, remap = false)
public abstract class MinePieceKeyRegistrationMixin {
	// Only the listed handler is skipped. The event itself is not cancelled, so other mods still
	// register their mappings through it.
	@Inject(method = "registerKeyMappings(Lnet/minecraftforge/client/event/RegisterKeyMappingsEvent;)V", at = @At("HEAD"), cancellable = true, remap = false)
	private static void minepiece_content_only$skipKeyRegistration(RegisterKeyMappingsEvent event, CallbackInfo ci) {
		ci.cancel();
	}
}
