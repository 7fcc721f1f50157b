// Stand-in for Minecraft's Raids: the raids of one level.
package net.minecraft.world.entity.raid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class Raids {
    private final List<Raid> raids = new ArrayList<>();

    /**
     * Minecraft's Raids has no such public method, and ids here count up from 1.
     */
    public Raid start(BlockPos center) {
        Raid raid = new Raid(raids.size() + 1, center);
        raids.add(raid);
        return raid;
    }

    public Raid m_37970_(BlockPos pos, int distance) {
        Raid nearest = null;
        double best = distance;
        for (Raid raid : raids) {
            BlockPos c = raid.getCenter();
            double dx = c.m_123341_() - pos.m_123341_();
            double dy = c.m_123342_() - pos.m_123342_();
            double dz = c.m_123343_() - pos.m_123343_();
            double d = dx * dx + dy * dy + dz * dz;
            if (!raid.m_37762_() && d < best) {
                best = d;
                nearest = raid;
            }
        }
        return nearest;
    }
}
