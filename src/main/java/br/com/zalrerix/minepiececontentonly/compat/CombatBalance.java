/*
 * Scales knockback that mobs apply by MinePieceKnockbackEvents.MOB_KNOCKBACK_SCALE and then caps
 * it, both as a velocity vector and as a melee strength.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import net.minecraft.world.phys.Vec3;

public final class CombatBalance {
    public static final double MAX_HORIZONTAL_VELOCITY = 0.75;
    public static final double MAX_UPWARD_VELOCITY = 0.30;
    public static final double MAX_DOWNWARD_VELOCITY = 0.60;
    public static final float MAX_MELEE_KNOCKBACK = 0.45F;

    private CombatBalance() {
    }

    public static Vec3 mobSkillVelocity(double rawX, double rawY, double rawZ) {
        if (!Double.isFinite(rawX) || !Double.isFinite(rawY) || !Double.isFinite(rawZ)) {
            return Vec3.f_82478_;
        }

        double x = rawX * MinePieceKnockbackEvents.MOB_KNOCKBACK_SCALE;
        double y = rawY * MinePieceKnockbackEvents.MOB_KNOCKBACK_SCALE;
        double z = rawZ * MinePieceKnockbackEvents.MOB_KNOCKBACK_SCALE;
        double horizontal = Math.hypot(x, z);
        // The horizontal part is capped by length while keeping its direction. For example, scaled
        // x 0.9 and z 1.2 give a length of 1.5 and are rescaled to 0.45 and 0.6.
        if (horizontal > MAX_HORIZONTAL_VELOCITY) {
            x = x / horizontal * MAX_HORIZONTAL_VELOCITY;
            z = z / horizontal * MAX_HORIZONTAL_VELOCITY;
        }
        // The vertical part is clamped on its own to the range -0.6 to 0.3.
        y = Math.max(-MAX_DOWNWARD_VELOCITY, Math.min(MAX_UPWARD_VELOCITY, y));

        return new Vec3(x, y, z);
    }

    public static float mobMeleeStrength(float strength) {
        if (!Float.isFinite(strength)) {
            return 0.0F;
        }
        // The result stays between 0 and 0.45, so negative strengths become 0.
        return Math.max(0.0F, Math.min(MAX_MELEE_KNOCKBACK, (float) (strength * MinePieceKnockbackEvents.MOB_KNOCKBACK_SCALE)));
    }
}
