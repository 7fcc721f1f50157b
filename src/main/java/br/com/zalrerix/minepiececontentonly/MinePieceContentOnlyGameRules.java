/*
 * Declares one integer game rule in the SPAWNING category, created with 10, and a helper that
 * reads its value from a level.
 */
package br.com.zalrerix.minepiececontentonly;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;

public final class MinePieceContentOnlyGameRules {
    public static final GameRules.Key<GameRules.IntegerValue> MINEPIECE_BOSS_SPAWN_MINUTES = GameRules.m_46189_(
            "ompworldMinePieceBossSpawnMinutes",
            GameRules.Category.SPAWNING,
            GameRules.IntegerValue.m_46312_(10)
    );

    private MinePieceContentOnlyGameRules() {
    }

    public static void bootstrap() {
    }

    /**
     * Reads the current value from the level's rules, so changes made in game apply on the next
     * call.
     */
    public static int minePieceBossSpawnMinutes(ServerLevel level) {
        return level.m_46469_().m_46215_(MINEPIECE_BOSS_SPAWN_MINUTES);
    }
}
