/*
 * Widens the damage type test in KenbunshokuHakiFutureSightAbility.damageTakenEvent by redirecting
 * its hasType calls. A redirect with no ordinal applies to every matching hasType call in that
 * method, so each type the method asks about goes through this check.
 */
package br.com.zalrerix.minepiececontentonly.mixin.mineminenomi;

import br.com.zalrerix.minepiececontentonly.compat.MinePieceDamageCompat;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.abilities.haki.KenbunshokuHakiFutureSightAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;

@Mixin(value = KenbunshokuHakiFutureSightAbility.class, remap = false)
public abstract class MinePieceObservationMixin {
	/**
	 * Besides the source's own types, a confirmed NPC physical technique also
	 * counts as a {@code PHYSICAL} hit for future sight.
	 */
	@Redirect(method = "damageTakenEvent", at = @At(value = "INVOKE",
			target = "Lxyz/pixelatedw/mineminenomi/api/damagesources/IDamageSourceHandler;hasType(Lxyz/pixelatedw/mineminenomi/api/damagesources/SourceType;)Z"),
			remap = false, require = 1)
	private boolean minepiece_content_only$recognizeNpcPhysicalAttack(IDamageSourceHandler handler,
			SourceType type, LivingEntity target, IAbility ability, DamageSource source, float amount) {
		// The source's own type test runs first. Because && binds tighter than ||, the NPC check
		// applies only when the queried type is PHYSICAL. A query for any other type returns
		// exactly what handler.hasType returns.
		return handler.hasType(type)
				|| type == SourceType.PHYSICAL
						&& MinePieceDamageCompat.isNpcPhysicalTechnique(target, source);
	}
}
