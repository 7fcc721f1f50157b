// Stand-in for Mine Mine no Mi's HakiHelper.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

import xyz.pixelatedw.mineminenomi.api.events.ability.HakiKnockoutEvent;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public final class HakiHelper {
    public static final String HARDENING = "mineminenomi_busoshoku_hardening";
    public static final String IMBUING = "mineminenomi_busoshoku_imbuing";

    private HakiHelper() {
    }

    public static boolean hasHardeningActive(LivingEntity entity) {
        return entity.getPersistentData().m_128471_(HARDENING);
    }

    public static boolean hasImbuingActive(LivingEntity entity) {
        return entity.getPersistentData().m_128471_(IMBUING);
    }

    public static boolean knockout(LivingEntity target, LivingEntity source, int knockdownTimer) {
        if (!target.m_7292_(new MobEffectInstance(ModEffects.UNCONSCIOUS.get(), knockdownTimer, 0)))
            return false;
        MinecraftForge.EVENT_BUS.post(new HakiKnockoutEvent.Post(target, knockdownTimer, source));
        return true;
    }
}
