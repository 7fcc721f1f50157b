package br.com.zalrerix.ompworld.fruit;

/**
 * Settings of the water weakness that devil fruit users get in this world.
 */
public final class DevilFruitWaterConfig {
    /**
     * Amplifier of the short movement slowdown given while a fruit user is in water.
     */
    private static final int MOVEMENT_SLOWDOWN_AMPLIFIER = 1;

    private DevilFruitWaterConfig() {
    }

    public static int movementSlowdownAmplifier() {
        return MOVEMENT_SLOWDOWN_AMPLIFIER;
    }
}
