/*
 * Narrows LogicGuardSuccessProcedure.execute for one case: a MinePiece-family mob on a server
 * level, hit by a source that CombatAttribution resolves to a Player. There a guard success is
 * allowed only if the mob has GUARD or the persistent "guard" flag. Every other case falls through
 * to the original logic.
 */
package br.com.zalrerix.minepiececontentonly.mixin.minepiece;

import br.com.zalrerix.minepiececontentonly.compat.CombatAttribution;
import br.com.zalrerix.minepiececontentonly.compat.MinePieceKnockbackEvents;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.mcreator.minepiece.procedures.LogicGuardSuccessProcedure", remap = false)
public abstract class MinePieceGuardCompatMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private static void minepiece_content_only$requireActualGuard(
            Entity target, Entity source, CallbackInfoReturnable<Boolean> cir) {
        // Any failed precondition returns without touching cir, so the original method decides.
        // The attribution lookup runs only after the cheaper checks pass.
        if (!(target instanceof Mob mob)
                || !(target.m_9236_() instanceof ServerLevel level)
                || !MinePieceKnockbackEvents.isMinePieceFamilyMob(mob)
                || !(CombatAttribution.resolve(level, source) instanceof Player)) {
            return;
        }

        // Setting the return value cancels the original. When either guard signal is present,
        // nothing is forced, and the original still computes its own answer.
        if (!mob.m_21023_(MinepieceModMobEffects.GUARD.get())
                && !mob.getPersistentData().m_128471_("guard")) {
            cir.setReturnValue(false);
        }
    }
}
