// Stand-in for MinePiece's KeyBattleModeMessage.
package net.mcreator.minepiece.network;

import net.minecraft.world.entity.player.Player;

public class KeyBattleModeMessage {
    // Pressing the key (type 0) toggles the player's battle mode; devil abilities follow it.
    public static void pressAction(Player entity, int type, int pressedms) {
        if (type != 0)
            return;
        entity.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
            variables.PlayerBattleMode = !variables.PlayerBattleMode;
            variables.UseDevilAbilities = variables.PlayerBattleMode;
            variables.syncPlayerVariables(entity);
        });
    }
}
