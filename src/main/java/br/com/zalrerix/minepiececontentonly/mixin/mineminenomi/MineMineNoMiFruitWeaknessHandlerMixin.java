/*
 * Hooks FruitWeaknessHandler.tryApplyWaterWeakness in two places, both keyed on the BUBBLY_CORAL
 * effect. At the head, the entity's devil fruit weakness flags are cleared and its WATER_WEAKNESS
 * and SWIM_SLOWDOWN effects are removed. Inside the method, the eye-in-fluid test is redirected.
 * @Pseudo lets this mixin be declared even when the target class may be absent.
 */
package br.com.zalrerix.minepiececontentonly.mixin.mineminenomi;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * While Bubbly Coral is active, clears the devil fruit water weakness flags and
 * effects, and keeps the handler from treating the entity as submerged.
 */
@Pseudo
@Mixin(targets = "xyz.pixelatedw.mineminenomi.handlers.entity.FruitWeaknessHandler", remap = false)
public abstract class MineMineNoMiFruitWeaknessHandlerMixin {
	@Inject(method = "tryApplyWaterWeakness(Lnet/minecraft/world/entity/LivingEntity;)V",
			at = @At("HEAD"), remap = false, require = 1)
	private static void minepiece_content_only$honorBubblyCoral(LivingEntity entity, CallbackInfo ci) {
		// Null entities and entities without BUBBLY_CORAL return at once. This injection never
		// cancels, so the original method always runs after it, in either case.
		if (entity == null || !entity.m_21023_(ModEffects.BUBBLY_CORAL.get()))
			return;

		// Read before SWIM_SLOWDOWN is removed below, since the removal would turn this test
		// false.
		boolean hadSwimSlowdown = entity.m_21023_(ModEffects.SWIM_SLOWDOWN.get());
		// The weak flag is captured before both flags are set to false. With no capability, the
		// optional is empty and the result is false.
		boolean hadWeakWaterWeakness = DevilFruitCapability.get(entity).map(
				devilFruit -> {
					boolean wasWeakWater = devilFruit.hasWeakWaterWeakness();
					devilFruit.setStrongWaterWeakness(false);
					devilFruit.setWeakWaterWeakness(false);
					return wasWeakWater;
				}).orElse(false);
		entity.m_21195_(ModEffects.WATER_WEAKNESS.get());
		entity.m_21195_(ModEffects.SWIM_SLOWDOWN.get());
		// The extra cleanup runs only if there was a weak water weakness or a swim slowdown to
		// undo. An entity that had neither keeps its f_19613_ effect.
		if (hadWeakWaterWeakness || hadSwimSlowdown)
			minepiece_content_only$removeWaterWeaknessEffect(entity);
	}

	/**
	 * This redirect targets the isEyeInFluidType call; with require = 1, the mixin fails to apply
	 * if that call is missing.
	 */
	@Redirect(method = "tryApplyWaterWeakness(Lnet/minecraft/world/entity/LivingEntity;)V",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;isEyeInFluidType(Lnet/minecraftforge/fluids/FluidType;)Z",
					remap = false),
			remap = false, require = 1)
	private static boolean minepiece_content_only$ignoreWaterFastPathWithBubblyCoral(
			LivingEntity entity, FluidType fluidType) {
		// With Bubbly Coral active, the eyes are reported as out of the fluid.
		return !entity.m_21023_(ModEffects.BUBBLY_CORAL.get())
				&& entity.isEyeInFluidType(fluidType);
	}

	@Unique
	private static void minepiece_content_only$removeWaterWeaknessEffect(LivingEntity entity) {
		// The f_19613_ instance is removed only when every check holds. m_19557_ must be from 1 to
		// 20 inclusive, so 20 passes but 0 or 21 fails. m_19564_ must be exactly 1, m_19571_ and
		// m_19572_ must be false, and m_19575_ must be true. Any other instance, or none, is left
		// in place.
		MobEffectInstance weakness = entity.m_21124_(MobEffects.f_19613_);
		if (weakness != null
				&& weakness.m_19557_() > 0 && weakness.m_19557_() <= 20
				&& weakness.m_19564_() == 1
				&& !weakness.m_19571_()
				&& !weakness.m_19572_()
				&& weakness.m_19575_()) {
			entity.m_21195_(MobEffects.f_19613_);
		}
	}
}
