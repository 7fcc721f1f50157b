/*
 * Decides whether a hit from a Mine Piece family mob may pierce a Logia target. The attacker must
 * resolve to a family mob and the source must be physical. An active haki effect is then enough on
 * its own. Without haki, only a direct hit with a held jitte or battle_smasher from a family
 * namespace qualifies.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

public final class MinePieceLogiaCombatEvents {
    public static boolean canPierceLogia(LivingEntity target, DamageSource source) {
        if (!(target.m_9236_() instanceof ServerLevel level))
            return false;

        LivingEntity resolved = MinePieceKnockbackEvents.resolveMinePieceAttacker(level, source);
        if (!(resolved instanceof Mob attacker))
            return false;
        if (!MinePieceDamageCompat.isPhysicalSource(source))
            return false;
        // With haki, both direct and indirect physical hits pierce.
        if (hasActiveArmament(attacker))
            return true;
        // Only direct melee hits count for the weapon check
        if (source.m_7640_() != attacker)
            return false;

        // The held item's registry key. Both the path and the namespace must match, so an item
        // with the same path from another namespace does not count.
        ResourceLocation weapon = ForgeRegistries.ITEMS.getKey(attacker.m_21205_().m_41720_());
        return weapon != null
                && ("jitte".equals(weapon.m_135815_()) || "battle_smasher".equals(weapon.m_135815_()))
                && MinePieceKnockbackEvents.isMinePieceFamilyMobNamespace(weapon.m_135827_());
    }

    /**
     * Any one of the three Mine Piece effects counts.
     */
    public static boolean hasActiveArmament(LivingEntity attacker) {
        return attacker.m_21023_(MinepieceModMobEffects.ARMAMENT_HAKI.get())
                || attacker.m_21023_(MinepieceModMobEffects.SOVEREIGN_HAKI.get())
                || attacker.m_21023_(MinepieceModMobEffects.KING_OF_HELL.get());
    }
}
