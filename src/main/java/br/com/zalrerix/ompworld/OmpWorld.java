package br.com.zalrerix.ompworld;

/**
 * Size of the One Piece world: every island lies inside this radius around 0,0.
 */
public final class OmpWorld {
    private static final int WORLD_RADIUS = 5000;

    private OmpWorld() {
    }

    public static int worldRadius() {
        return WORLD_RADIUS;
    }
}
