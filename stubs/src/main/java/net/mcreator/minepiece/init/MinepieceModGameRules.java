// Stand-in for MinePiece's MinepieceModGameRules.
package net.mcreator.minepiece.init;

import net.minecraft.world.level.GameRules;

public class MinepieceModGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> MINEPIECE_AUTO_RAID_START = GameRules.m_46189_(
            "minepieceAutoRaidStart", GameRules.Category.MOBS, GameRules.BooleanValue.m_46250_(true));

    // Loading the class registers its rules before any world is made.
    public static void load() {
    }
}
