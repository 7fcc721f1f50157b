// Stand-in for MinePiece's KnockbackProcedure.
package net.mcreator.minepiece.procedures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class KnockbackProcedure {
    private static final double RANGE = 3.0D;
    private static final double STRENGTH = 3.0D;

    // Knocks every living entity within 3 blocks of (x, y, z), except the attacker, away from it.
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null || !(world instanceof ServerLevel level))
            return;
        List<Entity> targets = new ArrayList<>();
        level.m_8583_().forEach(target -> {
            if (target != entity && target instanceof LivingEntity && distanceSqr(target, x, y, z) <= RANGE * RANGE)
                targets.add(target);
        });
        for (Entity target : targets) {
            double dx = target.m_20185_() - entity.m_20185_();
            double dz = target.m_20189_() - entity.m_20189_();
            double length = Math.max(Math.sqrt(dx * dx + dz * dz), 1.0E-4D);
            EntityVectorProcedure.execute(target, dx / length * STRENGTH, 0.5D, dz / length * STRENGTH);
        }
    }

    private static double distanceSqr(Entity entity, double x, double y, double z) {
        double dx = entity.m_20185_() - x;
        double dy = entity.m_20186_() - y;
        double dz = entity.m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
