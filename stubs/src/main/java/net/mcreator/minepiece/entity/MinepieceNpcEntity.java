// Stand-in for MinePiece's NPC and boss entities.
package net.mcreator.minepiece.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class MinepieceNpcEntity extends PathfinderMob {
    public MinepieceNpcEntity(EntityType<? extends MinepieceNpcEntity> type, Level level) {
        super(type, level);
    }
}
