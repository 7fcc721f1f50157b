// Stand-in for MinePiece's LogicGuardSuccessProcedure.
package net.mcreator.minepiece.procedures;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LogicGuardSuccessProcedure {
    // A guard succeeds for a guarding entity, and for a mob against the target it is fighting.
    public static boolean execute(Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null)
            return false;
        return entity instanceof LivingEntity living && living.m_21023_(MinepieceModMobEffects.GUARD.get())
                || entity.getPersistentData().m_128471_("guard")
                || entity instanceof Mob mob && mob.m_5448_() == sourceentity;
    }
}
