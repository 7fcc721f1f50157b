// Stand-in for Mine Mine no Mi's FruitWeaknessHandler.
package xyz.pixelatedw.mineminenomi.handlers.entity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

@Mod.EventBusSubscriber(modid = "mineminenomi")
public class FruitWeaknessHandler {
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!event.getEntity().m_9236_().f_46443_)
            tryApplyWaterWeakness(event.getEntity());
    }

    // A fruit user with the eyes in water is strongly weakened, one standing in water weakly.
    public static void tryApplyWaterWeakness(LivingEntity entity) {
        IDevilFruit fruit = DevilFruitCapability.get(entity).orElse(null);
        if (fruit == null || !fruit.hasAnyDevilFruit())
            return;
        boolean strong = entity.isEyeInFluidType(ForgeMod.WATER_TYPE.get());
        boolean weak = !strong && entity.m_20072_();
        fruit.setStrongWaterWeakness(strong);
        fruit.setWeakWaterWeakness(weak);
        if (strong)
            entity.m_7292_(new MobEffectInstance(ModEffects.WATER_WEAKNESS.get(), 20, 0, false, false, true));
        if (strong || weak) {
            entity.m_7292_(new MobEffectInstance(ModEffects.SWIM_SLOWDOWN.get(), 20, 0, false, false, true));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20, 1, false, false, true));
        }
    }
}
