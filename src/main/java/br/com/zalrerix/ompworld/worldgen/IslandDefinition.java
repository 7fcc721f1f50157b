package br.com.zalrerix.ompworld.worldgen;

/**
 * One unique island: a disc of the given radius around its centre.
 */
public record IslandDefinition(String id, String displayName, String region, int centerX, int centerZ, int radius) {
    public boolean contains(int x, int z) {
        return distanceRatio(x, z) <= 1.0D;
    }

    /**
     * Distance from the centre as a share of the radius: 0 at the centre, 1 on the shore.
     */
    public double distanceRatio(int x, int z) {
        return Math.hypot((double) x - centerX, (double) z - centerZ) / radius;
    }
}
