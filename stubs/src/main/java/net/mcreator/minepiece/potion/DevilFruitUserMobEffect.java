// Stand-in for MinePiece's DevilFruitUserMobEffect.
package net.mcreator.minepiece.potion;

import net.mcreator.minepiece.procedures.DevilFruitUserOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class DevilFruitUserMobEffect extends MobEffect {
    public DevilFruitUserMobEffect() {
        super(MobEffectCategory.NEUTRAL, 0x6A0DAD);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        DevilFruitUserOnEffectActiveTickProcedure.execute(entity);
    }
}
