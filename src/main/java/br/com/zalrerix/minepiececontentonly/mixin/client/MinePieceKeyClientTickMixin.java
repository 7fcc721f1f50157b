/*
 * Cancels, at its start, the onClientTick handler of each listed key class in the
 * MinePiece-related mods, so none of their per-tick key handling runs on the client. The targets
 * are named by string with remap off because these classes come from other mods.
 */
package br.com.zalrerix.minepiececontentonly.mixin.client;

import net.minecraftforge.event.TickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {
	"net.mcreator.minepiece.init.MinepieceModKeyMappings$KeyEventListener",
	"net.mcreator.hakminepiece.init.HakminepieceModKeyMappings$KeyEventListener",
	"net.mcreator.minepieceaddon.init.MinepieceaddonModKeyMappings$KeyEventListener",
	"net.mcreator.ultimateminepiece.client.KeyBindings"
}, remap = false)
public abstract class MinePieceKeyClientTickMixin {
	// The cancel is unconditional and the event object is left untouched, so other listeners still
	// receive every client tick.
	@Inject(method = "onClientTick(Lnet/minecraftforge/event/TickEvent$ClientTickEvent;)V", at = @At("HEAD"), cancellable = true, remap = false)
	private static void minepiece_content_only$skipKeyTick(TickEvent.ClientTickEvent event, CallbackInfo ci) {
		ci.cancel();
	}
}
