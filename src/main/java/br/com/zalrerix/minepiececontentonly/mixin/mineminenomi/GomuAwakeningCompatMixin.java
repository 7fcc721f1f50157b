/*
 * Forces canUnlock to return false for GearFifthAbility, GomuGomuNoGigantAbility and
 * GomuGomuNoDawnWhipAbility. This happens only when ModList reports both awakenawakennomi and
 * hito_hito_no_mi_nika as loaded; otherwise each ability's own unlock rule decides.
 */
package br.com.zalrerix.minepiececontentonly.mixin.mineminenomi;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.gomu.GearFifthAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoDawnWhipAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGigantAbility;

/**
 * When both the awakening mod and the Nika mod are loaded, these legacy Gomu
 * abilities can never be unlocked.
 */
@Mixin(value = {
		GearFifthAbility.class,
		GomuGomuNoGigantAbility.class,
		GomuGomuNoDawnWhipAbility.class
}, priority = 2000, remap = false)
public abstract class GomuAwakeningCompatMixin {
	@Inject(method = "canUnlock(Lnet/minecraft/world/entity/LivingEntity;)Z", at = @At("HEAD"),
			cancellable = true, remap = false, require = 1)
	private static void minepiece_content_only$keepLegacyGomuUnlocksDisabled(
			LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
		// If either mod is missing, no value is set and the original canUnlock runs. For example,
		// with awakenawakennomi loaded alone, unlocks are untouched.
		if (!ModList.get().isLoaded("awakenawakennomi")
				|| !ModList.get().isLoaded("hito_hito_no_mi_nika"))
			return;

		// Setting a return value in a cancellable head injection cancels the method. Its own
		// checks are skipped and every entity gets false.
		cir.setReturnValue(false);
	}
}
