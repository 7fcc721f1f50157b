/*
 * Adjusts how LogiaInvulnerabilityAbility decides whether a hit gets through. In isDamageTaken, a
 * hit bypasses Logia if the source handler says so or if MinePieceLogiaCombatEvents.canPierceLogia
 * allows it for this target and source. The two native bypass checks, one for living attackers and
 * one for projectiles, return false when the attacker or projectile owner is a MinePiece family
 * mob. Family mobs thus lose the native coating routes, while canPierceLogia adds a separate route
 * for any source.
 */
package br.com.zalrerix.minepiececontentonly.mixin.mineminenomi;

import br.com.zalrerix.minepiececontentonly.compat.MinePieceKnockbackEvents;
import br.com.zalrerix.minepiececontentonly.compat.MinePieceLogiaCombatEvents;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.LogiaInvulnerabilityAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;

@Mixin(value = LogiaInvulnerabilityAbility.class, remap = false)
public abstract class MinePieceLogiaSourceMixin {
	/**
	 * The redirect also receives isDamageTaken's target, source and amount, so the extra check can
	 * see who is hit and by what. The amount is not used.
	 */
	@Redirect(method = "isDamageTaken", at = @At(value = "INVOKE",
			target = "Lxyz/pixelatedw/mineminenomi/api/damagesources/IDamageSourceHandler;isBypassingLogia()Z"),
			remap = false, require = 1)
	private boolean minepiece_content_only$qualifiedNpcHaki(IDamageSourceHandler handler,
			LivingEntity target, DamageSource source, float amount) {
		// The native answer is tested first, and canPierceLogia is consulted only when that answer
		// is false.
		return handler.isBypassingLogia()
				|| MinePieceLogiaCombatEvents.canPierceLogia(target, source);
	}

	/* MinePiece family mobs never bypass Logia through the native coating checks. */
	@Inject(method = "canLivingAttackerBypassLogia", at = @At("HEAD"), cancellable = true,
			remap = false, require = 1)
	private void minepiece_content_only$requireNativeCoating(DamageSource source,
			IDamageSourceHandler handler, LivingEntity attacker,
			CallbackInfoReturnable<Boolean> cir) {
		// Other attackers fall through to the original check unchanged.
		if (MinePieceKnockbackEvents.isMinePieceFamilyMob(attacker))
			cir.setReturnValue(false);
	}

	@Inject(method = "canProjectileBypassLogia", at = @At("HEAD"), cancellable = true,
			remap = false, require = 1)
	private void minepiece_content_only$requireNativeProjectileCoating(IDamageSourceHandler handler,
			Projectile projectile, LivingEntity owner, CallbackInfoReturnable<Boolean> cir) {
		// The test is made on the projectile's owner, not on the projectile itself. Other owners
		// keep the original result.
		if (MinePieceKnockbackEvents.isMinePieceFamilyMob(owner))
			cir.setReturnValue(false);
	}
}
