/*
 * Intercepts the EntityVectorProcedure.execute call inside KnockbackProcedure.execute to bound
 * impulses that come from MinePiece-family mobs. The attacker is found through
 * CombatAttribution.resolve on a server level. If none is found, or it is not a family mob, the
 * original vector passes through unchanged. Otherwise CombatBalance.mobSkillVelocity supplies the
 * vector actually applied, and the target's stored old_*_position values take up the difference.
 */
package br.com.zalrerix.minepiececontentonly.mixin.minepiece;

import br.com.zalrerix.minepiececontentonly.compat.CombatAttribution;
import br.com.zalrerix.minepiececontentonly.compat.CombatBalance;
import br.com.zalrerix.minepiececontentonly.compat.MinePieceKnockbackEvents;

import net.mcreator.minepiece.procedures.EntityVectorProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net.mcreator.minepiece.procedures.KnockbackProcedure", remap = false)
public abstract class MinePieceKnockbackMixin {

    @Redirect(method = "execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/mcreator/minepiece/procedures/EntityVectorProcedure;execute(Lnet/minecraft/world/entity/Entity;DDD)V"),
            remap = false, require = 1)
    private static void minepiece_content_only$boundedNpcImpulse(
            Entity target, double vx, double vy, double vz,
            LevelAccessor world, double x, double y, double z, Entity source) {
        // On any world that is not a ServerLevel, owner is null and the call goes through
        // unaltered.
        LivingEntity owner = world instanceof ServerLevel level
                ? CombatAttribution.resolve(level, source)
                : null;
        if (owner == null || !MinePieceKnockbackEvents.isMinePieceFamilyMob(owner)) {
            EntityVectorProcedure.execute(target, vx, vy, vz);
            return;
        }

        Vec3 velocity = CombatBalance.mobSkillVelocity(vx, vy, vz);
        // A NaN or infinite component would make the stored positions non-finite, so the NBT
        // update is skipped. The bounded velocity is still applied.
        if (Double.isFinite(vx) && Double.isFinite(vy) && Double.isFinite(vz)) {
            CompoundTag data = target.getPersistentData();
            // Each axis adds the part of the impulse that was removed: with vx 2.0 and a bounded x
            // of 0.5, old_x_position grows by 1.5.
            data.m_128347_("old_x_position", data.m_128459_("old_x_position") + vx - velocity.f_82479_);
            data.m_128347_("old_y_position", data.m_128459_("old_y_position") + vy - velocity.f_82480_);
            data.m_128347_("old_z_position", data.m_128459_("old_z_position") + vz - velocity.f_82481_);
        }

        EntityVectorProcedure.execute(target, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
    }
}
