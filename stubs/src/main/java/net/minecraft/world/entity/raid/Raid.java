// Stand-in for Minecraft's Raid.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;

public class Raid {
    private final int id;
    private final BlockPos center;
    private boolean stopped;

    public Raid(int id, BlockPos center) {
        this.id = id;
        this.center = center;
    }

    public int m_37781_() {
        return id;
    }

    public BlockPos getCenter() {
        return center;
    }

    public boolean m_37762_() {
        return stopped;
    }

    public void m_37774_() {
        // Minecraft's stop also deactivates the raid and clears its boss bar.
        stopped = true;
    }
}
