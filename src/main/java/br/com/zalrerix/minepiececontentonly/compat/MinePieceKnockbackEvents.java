/*
 * Rebalances mobs whose entity type is registered under a Mine Piece namespace, as decided by
 * MinePieceContentCatalog. When such a mob joins a server-side level it gets a movement speed
 * modifier, added only once. When damage is dealt, the attacker is traced through
 * CombatAttribution, and the amount is scaled down if that attacker belongs to the family. The
 * static checks are reused elsewhere: MinePieceLogiaCombatEvents calls resolveMinePieceAttacker
 * and the namespace test.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import br.com.zalrerix.minepiececontentonly.boss.MinePieceContentCatalog;

import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class MinePieceKnockbackEvents {
    public static final double MOB_KNOCKBACK_SCALE = 0.20D;
    public static final int MOB_BASIC_ATTACK_INTERVAL_TICKS = 55;
    /**
     * Applied as a MULTIPLY_TOTAL modifier of 0.8 - 1.0 = -0.2, so a total speed of 0.3 becomes
     * 0.3 × (1 - 0.2) = 0.24.
     */
    public static final double MOB_MOVEMENT_SPEED_SCALE = 0.8D;
    /**
     * Final damage multiplier for family attackers: a 10-point hit lands as 9.2.
     */
    public static final float MOB_DAMAGE_SCALE = 0.92F;

    /**
     * Fixed modifier id, so the join handler can find an existing slowdown and skip adding a
     * second one when the same mob joins a level again.
     */
    private static final UUID MOVEMENT_SLOWDOWN_ID = UUID.fromString("64cb5ee2-8569-4215-84f8-e1fd696a2671");

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_)
            return;

        if (!(event.getEntity() instanceof Mob mob) || !isMinePieceFamilyMob(mob))
            return;

        // Scale the total movement speed down to MOB_MOVEMENT_SPEED_SCALE, once per mob
        AttributeInstance movement = mob.m_21051_(Attributes.f_22279_);
        if (movement!=null && movement.m_22111_(MOVEMENT_SLOWDOWN_ID) == null)
            movement.m_22118_(new AttributeModifier(MOVEMENT_SLOWDOWN_ID,
                    "One Piece Bosses NPC movement balance",
                    MOB_MOVEMENT_SPEED_SCALE - 1.0D,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingDamage(LivingDamageEvent event) {
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level))
            return;

        // Zero, negative, NaN and infinite amounts are left as they are and never scaled.
        if (event.getAmount() <= 0.0F || !Float.isFinite(event.getAmount()))
            return;

        if (resolveMinePieceAttacker(level, event.getSource()) != null)
            event.setAmount(event.getAmount() * MOB_DAMAGE_SCALE);
    }

    /**
     * Living entities that are not Mob instances, such as players, answer false. Otherwise the
     * answer comes from the namespace of the entity type's registry key.
     */
    public static boolean isMinePieceFamilyMob(LivingEntity entity) {
        if (!(entity instanceof Mob))
            return false;

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return id != null && isMinePieceFamilyMobNamespace(id.m_135827_());
    }

    public static boolean isMinePieceFamilyMobNamespace(String namespace) {
        return MinePieceContentCatalog.isMinePieceNamespace(namespace);
    }

    /**
     * True for the minepiece marine and pirate types. It is also true for any family mob whose
     * m_21233_ value is below the strong-mob fallback, as long as MinePieceConquerorHakiEvents
     * does not count that mob as strong.
     */
    public static boolean isBasicMinePieceFamilyMob(Mob mob) {
        if (!isMinePieceFamilyMob(mob))
            return false;

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        return (id != null
                && "minepiece".equals(id.m_135827_())
                && Set.of("marine", "pirate").contains(id.m_135815_()))
                || (mob.m_21233_() < MinePieceConquerorHakiEvents.STRONG_MOB_HEALTH_FALLBACK && !MinePieceConquerorHakiEvents.isStrongMinePieceEnemy(mob));
    }

    @Nullable
    public static LivingEntity resolveMinePieceAttacker(ServerLevel level, DamageSource source) {
        LivingEntity attacker = CombatAttribution.resolve(level, source);
        return attacker != null && isMinePieceFamilyMob(attacker) ? attacker : null;
    }
}
