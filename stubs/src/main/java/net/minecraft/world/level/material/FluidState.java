// Stand-in for Minecraft's FluidState: no fluid, or water.
package net.minecraft.world.level.material;

import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(false);
    public static final FluidState WATER = new FluidState(true);

    private final boolean water;

    private FluidState(boolean water) {
        this.water = water;
    }

    public boolean m_76178_() {
        return !water;
    }

    public FluidType getFluidType() {
        // Gives null without fluid, where Forge returns its empty fluid type.
        return water ? ForgeMod.WATER_TYPE.get() : null;
    }
}
