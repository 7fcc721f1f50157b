package br.com.zalrerix.ompworld.worldgen;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;

/**
 * Answers where the unique islands lie. Their places are fixed, so every seed gives the same map.
 */
public final class OnePieceGeography {
    /**
     * Island ground is generated up to Y 64, so the first free block above it is Y 65.
     */
    private static final int ISLAND_SURFACE_Y = 65;

    private OnePieceGeography() {
    }

    public static Optional<IslandDefinition> islandAt(long seed, int x, int z) {
        return UniqueIslandCatalog.all().stream().filter(island -> island.contains(x, z)).findFirst();
    }

    /**
     * Islands whose disc reaches into the box from minX, minZ to maxX, maxZ.
     */
    public static List<IslandDefinition> islandsNear(long seed, int minX, int minZ, int maxX, int maxZ) {
        return UniqueIslandCatalog.all().stream()
                .filter(island -> island.centerX() + island.radius() >= minX && island.centerX() - island.radius() <= maxX
                        && island.centerZ() + island.radius() >= minZ && island.centerZ() - island.radius() <= maxZ)
                .toList();
    }

    /**
     * The island's centre, on its surface.
     */
    public static BlockPos safeSpawnFor(long seed, IslandDefinition island) {
        return new BlockPos(island.centerX(), ISLAND_SURFACE_Y, island.centerZ());
    }
}
