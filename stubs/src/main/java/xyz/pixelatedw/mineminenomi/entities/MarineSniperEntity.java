// Stand-in for Mine Mine no Mi's marine sniper.
package xyz.pixelatedw.mineminenomi.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class MarineSniperEntity extends PathfinderMob {
    public MarineSniperEntity(EntityType<? extends MarineSniperEntity> type, Level level) {
        super(type, level);
    }
}
