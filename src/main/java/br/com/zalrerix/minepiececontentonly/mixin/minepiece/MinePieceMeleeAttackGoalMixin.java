/*
 * Swaps the constant 20 that MeleeAttackGoal.resetAttackCooldown uses for
 * MOB_BASIC_ATTACK_INTERVAL_TICKS when the goal's f_25540_ mob belongs to the MinePiece family.
 * Other mobs keep 20.
 */
package br.com.zalrerix.minepiececontentonly.mixin.minepiece;

import br.com.zalrerix.minepiececontentonly.compat.MinePieceKnockbackEvents;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(MeleeAttackGoal.class)
public abstract class MinePieceMeleeAttackGoalMixin {

    @Shadow
    @Final
    protected PathfinderMob f_25540_;

    /**
     * require = 1 fails loading if no integer 20 appears in resetAttackCooldown. Family membership
     * is checked at every reset, not cached.
     */
    @ModifyConstant(method = "resetAttackCooldown", constant = @Constant(intValue = 20), require = 1)
    private int minepiece_content_only$balanceBasicAttackInterval(int vanillaTicks) {
        return MinePieceKnockbackEvents.isMinePieceFamilyMob(f_25540_)
                ? MinePieceKnockbackEvents.MOB_BASIC_ATTACK_INTERVAL_TICKS : vanillaTicks;
    }
}
