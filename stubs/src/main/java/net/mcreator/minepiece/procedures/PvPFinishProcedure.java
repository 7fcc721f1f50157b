// Stand-in for MinePiece's PvPFinishProcedure.
package net.mcreator.minepiece.procedures;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.world.level.LevelAccessor;

public class PvPFinishProcedure {
    public static void execute(LevelAccessor world) {
        MinepieceModVariables.MapVariables variables = MinepieceModVariables.MapVariables.get(world);
        variables.pvp_mode = false;
        variables.syncData(world);
    }
}
