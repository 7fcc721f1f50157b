/*
 * Stops CommandPVPCommand.registerCommand from running, so this method never registers its
 * command.
 */
package br.com.zalrerix.minepiececontentonly.mixin.minepiece;

import net.minecraftforge.event.RegisterCommandsEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.minepiece.command.CommandPVPCommand", remap = false)
public abstract class MinePiecePvPCommandMixin {

    @Inject(method = "registerCommand(Lnet/minecraftforge/event/RegisterCommandsEvent;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false)
    private static void minepiece_content_only$disableMinePiecePvPCommand(RegisterCommandsEvent event, CallbackInfo ci) {
        // Cancelling at HEAD leaves the RegisterCommandsEvent untouched, so commands added by
        // other handlers still register.
        ci.cancel();
    }
}
