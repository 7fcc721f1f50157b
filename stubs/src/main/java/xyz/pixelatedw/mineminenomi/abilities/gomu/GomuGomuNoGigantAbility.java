// Stand-in for Mine Mine no Mi's GomuGomuNoGigantAbility.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

public class GomuGomuNoGigantAbility implements IAbility {
    public static boolean canUnlock(LivingEntity entity) {
        return DevilFruitCapability.get(entity).map(fruit -> fruit.hasDevilFruit(DevilFruitCapability.GOMU_GOMU)).orElse(false);
    }
}
