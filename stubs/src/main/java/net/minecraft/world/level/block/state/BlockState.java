// Stand-in for Minecraft's BlockState: a block that is solid or not and may hold a fluid.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final boolean solid;
    private final FluidState fluid;

    public BlockState(boolean solid, FluidState fluid) {
        this.solid = solid;
        this.fluid = fluid;
    }

    public boolean m_60783_(LevelAccessor level, BlockPos pos, Direction face) {
        // Ignores level, position and face; Minecraft checks the block's shape on that face.
        return solid;
    }

    public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) {
        return solid ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public boolean blocksMotion() {
        return solid;
    }

    public FluidState m_60819_() {
        return fluid;
    }
}
