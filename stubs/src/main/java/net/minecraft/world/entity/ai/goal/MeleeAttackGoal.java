// Stand-in for Minecraft's MeleeAttackGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal {
    protected final PathfinderMob f_25540_;
    private final double speed;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speed) {
        this.f_25540_ = mob;
        this.speed = speed;
    }

    public void tick() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null || !target.m_6084_())
            return;
        f_25540_.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        double dx = target.m_20185_() - f_25540_.m_20185_();
        double dz = target.m_20189_() - f_25540_.m_20189_();
        double reach = f_25540_.m_20205_() * 2.0D + target.m_20205_();
        if (ticksUntilNextAttack <= 0 && dx * dx + dz * dz <= reach * reach) {
            // Minecraft also swings the mob's main hand between resetting the cooldown and the
            // hit; this stub does not.
            m_25563_();
            f_25540_.m_7327_(target);
        }
    }

    protected void m_25563_() {
        this.ticksUntilNextAttack = 20;
    }

    public int ticksUntilNextAttack() {
        return ticksUntilNextAttack;
    }
}
