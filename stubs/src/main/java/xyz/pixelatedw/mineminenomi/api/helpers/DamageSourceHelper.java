// Stand-in for Mine Mine no Mi's DamageSourceHelper.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;

public final class DamageSourceHelper {
    private DamageSourceHelper() {
    }

    public static IDamageSourceHandler.NuDamageValue initializeDamageValueFromSource(DamageSource source) {
        List<SourceType> types = List.of();
        if (source.m_7640_() instanceof Projectile) {
            types = List.of(SourceType.PROJECTILE);
        } else if (source.m_7640_() instanceof LivingEntity living) {
            types = living.m_21205_().m_41619_() ? List.of(SourceType.PHYSICAL, SourceType.FIST) : List.of(SourceType.PHYSICAL);
        }
        return new IDamageSourceHandler.NuDamageValue(null, SourceElement.NONE, SourceHakiNature.NONE, types);
    }
}
