/*
 * Stops the client advancements screen from handling any advancement root whose namespace
 * MinePieceContentCatalog.isMinePieceNamespace accepts. Roots in any other namespace go through as
 * usual.
 */
package br.com.zalrerix.minepiececontentonly.mixin.client;

import br.com.zalrerix.minepiececontentonly.boss.MinePieceContentCatalog;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AdvancementsScreen.class)
public abstract class MinePieceAdvancementsScreenMixin {
	@Inject(method = "onAddAdvancementRoot", at = @At("HEAD"), cancellable = true, require = 1)
	private void minepiece_content_only$hideDisabledProgression(Advancement advancement, CallbackInfo ci) {
		// Cancelling at the head skips the whole original method for a matching root. The test
		// looks only at the namespace from m_138327_().m_135827_().
		if (MinePieceContentCatalog.isMinePieceNamespace(advancement.m_138327_().m_135827_()))
			ci.cancel();
	}
}
