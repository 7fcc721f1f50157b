/*
 * Classifies damage as physical. Sources without the forge curse or combat tags are physical,
 * tagged ones only while their direct source is in an attacking technique, and converted sources
 * report their own flag. isNpcPhysicalTechnique narrows this to tagged physical hits whose
 * attacker MinePieceKnockbackEvents can resolve.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

public final class MinePieceDamageCompat {
	private static final TagKey<DamageType> CURSE = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("forge", "curse"));
	private static final TagKey<DamageType> COMBAT = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("forge", "combat"));

	private MinePieceDamageCompat() {
	}

	public static boolean isPhysicalSource(DamageSource source) {
		if (source instanceof ConvertedMinePieceDamageSource converted)
			return converted.isPhysical();

		if (!source.m_269533_(CURSE) && !source.m_269533_(COMBAT))
			return true;

		// Tagged damage only counts as physical while the direct source is in an attack technique
		return source.m_7640_() != null
				&& source.m_7640_().getPersistentData().m_128459_("skill") != 0
				&& source.m_7640_().getPersistentData().m_128471_("attack");
	}

	/**
	 * All checks must pass: an untagged hit is rejected here even though isPhysicalSource treats
	 * it as physical, and so is a target outside a ServerLevel.
	 */
	public static boolean isNpcPhysicalTechnique(LivingEntity target, DamageSource source) {
		return (source.m_269533_(CURSE) || source.m_269533_(COMBAT))
				&& isPhysicalSource(source)
				&& target.m_9236_() instanceof ServerLevel level
				&& MinePieceKnockbackEvents.resolveMinePieceAttacker(level, source) != null;
	}
}
