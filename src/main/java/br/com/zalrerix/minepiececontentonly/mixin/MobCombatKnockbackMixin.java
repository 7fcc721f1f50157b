/*
 * Replaces the knockback call inside Mob.doHurtTarget. Melee knockback from a mob that
 * CombatAttribution resolves to a MinePiece family owner is first scaled by
 * CombatBalance.mobMeleeStrength. Every other hit keeps the strength the original code computed.
 */
package br.com.zalrerix.minepiececontentonly.mixin;

import br.com.zalrerix.minepiececontentonly.compat.CombatAttribution;
import br.com.zalrerix.minepiececontentonly.compat.CombatBalance;
import br.com.zalrerix.minepiececontentonly.compat.MinePieceKnockbackEvents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Mob.class)
public abstract class MobCombatKnockbackMixin {
	/**
	 * With require = 1, the mixin fails to apply if this knockback call is not found in
	 * doHurtTarget.
	 */
	@Redirect(method = "doHurtTarget", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/world/entity/LivingEntity;knockback(DDD)V"),
			require = 1)
	private void minepiece_content_only$boundedMeleeImpulse(LivingEntity target, double strength, double x, double z) {
		Mob source = (Mob) (Object) this;
		// Attribution runs only when the value from m_9236_ is a ServerLevel. Otherwise owner
		// stays null and the strength is left as it was.
		LivingEntity owner = source.m_9236_() instanceof ServerLevel level
				? CombatAttribution.resolve(level, source) : null;
		if (owner != null && MinePieceKnockbackEvents.isMinePieceFamilyMob(owner)) {
			strength = CombatBalance.mobMeleeStrength((float) strength);
		}
		// The x and z direction is passed through untouched, so only the strength can differ from
		// the original call.
		target.m_147240_(strength, x, z);
	}
}
