/*
 * Cancels, at its HEAD, the static pressAction(Player, int, int) handler of every listed key and
 * menu message class across three mod packages, so none of those presses does anything. @Pseudo
 * lets the mixin apply even when some listed classes are absent, since the targets span separate
 * mods that may not all be installed.
 */
package br.com.zalrerix.minepiececontentonly.mixin.minepiece;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = {
        "net.mcreator.minepiece.network.KeyBackstepMessage",
        "net.mcreator.minepiece.network.KeyBattleModeMessage",
        "net.mcreator.minepiece.network.KeyChangeTechniqueMessage",
        "net.mcreator.minepiece.network.KeyForOrcaMessage",
        "net.mcreator.minepiece.network.KeyForwardMessage",
        "net.mcreator.minepiece.network.KeyHaoshokuHakiMessage",
        "net.mcreator.minepiece.network.KeyPMessage",
        "net.mcreator.minepiece.network.KeyResetTechniqueMessage",
        "net.mcreator.minepiece.network.KeySpaceMessage",
        "net.mcreator.minepiece.network.KeyStartTechniqueMessage",
        "net.mcreator.minepiece.network.KeySwitchTechniqueMessage",
        "net.mcreator.minepiece.network.KeyTransformMessage",
        "net.mcreator.hakminepiece.network.KeySwitchDevilFruitMessage",
        "net.mcreator.hakminepiece.network.OpenMenuMessage",
        "net.mcreator.hakminepiece.network.SwitchingArmamentHakiMessage",
        "net.mcreator.minepieceaddon.network.ChangeDevilFruit2Message",
        "net.mcreator.minepieceaddon.network.ChangeTechniqueMessage",
        "net.mcreator.minepieceaddon.network.KeyArmamentHakiMessage",
        "net.mcreator.minepieceaddon.network.KeyAwakeningMessage",
        "net.mcreator.minepieceaddon.network.KeyFightningStyleMessage",
        "net.mcreator.minepieceaddon.network.KeyObservationHakiMessage",
        "net.mcreator.minepieceaddon.network.ResetPlayerTechniqueMessage"
}, remap = false)
public abstract class MinePieceKeyMessageMixin {

    // The cancel is unconditional: the player and both int arguments are ignored, and none of the
    // original body runs for any listed class.
    @Inject(method = "pressAction(Lnet/minecraft/world/entity/player/Player;II)V", at = @At("HEAD"), cancellable = true, remap = false)
    private static void minepiece_content_only$skipMinePieceKeyAction(
            Player entity, int type, int pressedMS, CallbackInfo ci) {
        ci.cancel();
    }
}
