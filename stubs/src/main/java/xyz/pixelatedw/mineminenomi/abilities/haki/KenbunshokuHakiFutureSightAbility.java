// Stand-in for Mine Mine no Mi's KenbunshokuHakiFutureSightAbility.
package xyz.pixelatedw.mineminenomi.abilities.haki;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;

public class KenbunshokuHakiFutureSightAbility implements IAbility {
    // Future sight foresees physical hits and dodges them; the damage left to take is returned.
    public float damageTakenEvent(LivingEntity entity, IAbility ability, DamageSource source, float amount) {
        IDamageSourceHandler handler = IDamageSourceHandler.getHandler(source);
        return handler.hasType(SourceType.PHYSICAL) ? 0.0F : amount;
    }
}
