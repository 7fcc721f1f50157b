package br.com.zalrerix.minepiececontentonly.compat;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;

/**
 * Finds the living entity a hit is owed to: the entity itself when it lives, or the living owner
 * of a projectile or other owned entity.
 */
public final class CombatAttribution {
    private CombatAttribution() {
    }

    /**
     * The causing entity is asked before the direct one, so a shot is owed to its shooter.
     */
    @Nullable
    public static LivingEntity resolve(ServerLevel level, DamageSource source) {
        LivingEntity causing = resolve(level, source.m_7639_());
        return causing != null ? causing : resolve(level, source.m_7640_());
    }

    @Nullable
    public static LivingEntity resolve(ServerLevel level, @Nullable Entity entity) {
        if (entity instanceof TraceableEntity owned)
            entity = owned.m_19749_();
        return entity instanceof LivingEntity living ? living : null;
    }
}
