// Stand-in for MinePiece's DevilFruitUserOnEffectActiveTickProcedure.
package net.mcreator.minepiece.procedures;

import java.util.UUID;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

public class DevilFruitUserOnEffectActiveTickProcedure {
    private static final UUID SWIM_SPEED_MODIFIER = UUID.fromString("86a2763a-df46-481d-9341-749b09f4c213");

    // Sea water drains a devil fruit user: amplifier 9 when under water, 1 when only wet.
    public static void execute(Entity entity) {
        if (!(entity instanceof LivingEntity living))
            return;
        AttributeInstance swimSpeed = living.m_21051_(ForgeMod.SWIM_SPEED.get());
        int amplifier = entity.m_5842_() ? 9 : entity.m_20072_() ? 1 : -1;
        if (amplifier < 0) {
            if (swimSpeed != null)
                swimSpeed.m_22120_(SWIM_SPEED_MODIFIER);
            return;
        }
        hidden(living, MinepieceModMobEffects.SEA_POWER.get(), amplifier);
        hidden(living, MobEffects.f_19613_, amplifier);
        hidden(living, MinepieceModMobEffects.COOLDOWN_TIME.get(), 0);
        hidden(living, MinepieceModMobEffects.COOLDOWN_TIME_SECOND.get(), 0);
        hidden(living, MinepieceModMobEffects.COOLDOWN_TIME_FLY.get(), 9);
        hidden(living, MinepieceModMobEffects.COOLDOWN_TIME_BACK_STEP.get(), 9);
        if (amplifier == 9)
            hidden(living, MinepieceModMobEffects.COOLDOWN_TIME_COMBAT.get(), 0);
        if (swimSpeed != null && swimSpeed.m_22111_(SWIM_SPEED_MODIFIER) == null)
            swimSpeed.m_22118_(new AttributeModifier(SWIM_SPEED_MODIFIER, "devil fruit swim speed", -0.9D,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    private static void hidden(LivingEntity entity, MobEffect effect, int amplifier) {
        entity.m_7292_(new MobEffectInstance(effect, 10, amplifier, false, false));
    }
}
