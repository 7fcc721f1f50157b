// Stand-in for MinePiece's StartTechniqueEntityProcedure.
package net.mcreator.minepiece.procedures;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class StartTechniqueEntityProcedure {
    // Sets the entity's running technique and blocks new ones with SKILL for the cooldown.
    public static void execute(LevelAccessor world, Entity entity, double level, double technique, double cooldown) {
        if (world == null || !(entity instanceof LivingEntity living))
            return;
        living.getPersistentData().m_128347_("skill", technique);
        living.getPersistentData().m_128347_("skill_level", level);
        living.m_7292_(new MobEffectInstance(MinepieceModMobEffects.SKILL.get(), (int) cooldown, 0, false, false));
    }
}
