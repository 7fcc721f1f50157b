// Stand-in for Minecraft's Blocks (as their default states).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Holds block states, not Blocks as in Minecraft.
 */
public final class Blocks {
    public static final BlockState AIR = new BlockState(false, FluidState.EMPTY);
    public static final BlockState STONE = new BlockState(true, FluidState.EMPTY);
    public static final BlockState GRASS_BLOCK = new BlockState(true, FluidState.EMPTY);
    public static final BlockState WATER = new BlockState(false, FluidState.WATER);

    private Blocks() {
    }
}
