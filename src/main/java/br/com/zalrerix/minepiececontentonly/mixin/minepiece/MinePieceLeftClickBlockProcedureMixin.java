/*
 * Cancels WhenEntityLeftClickToBlockProcedure.onLeftClickBlock at its start, so that procedure
 * does nothing on any left click on a block.
 */
package br.com.zalrerix.minepiececontentonly.mixin.minepiece;

import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.minepiece.procedures.WhenEntityLeftClickToBlockProcedure", remap = false)
public abstract class MinePieceLeftClickBlockProcedureMixin {

    @Inject(method = "onLeftClickBlock(Lnet/minecraftforge/event/entity/player/PlayerInteractEvent$LeftClickBlock;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false)
    private static void minepiece_content_only$allowNormalBlockInteraction(
            PlayerInteractEvent.LeftClickBlock event, CallbackInfo ci) {
        // Only the method body is skipped; the LeftClickBlock event itself is neither cancelled
        // nor changed here.
        ci.cancel();
    }
}
