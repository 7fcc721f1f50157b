/*
 * Wraps a converted damage source so that it reports the converted type while keeping the
 * original's entities, tag and type matches, position, and Mine Mine no Mi damage data. The
 * constructor copies the original's handler data onto this source, rescaled to the new amount. It
 * also records whether the original counted as physical, as decided by MinePieceDamageCompat.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.helpers.DamageSourceHelper;

public final class ConvertedMinePieceDamageSource extends DamageSource {
   private final DamageSource original;
   private final boolean physical;

   public ConvertedMinePieceDamageSource(DamageSource converted, DamageSource original, double originalAmount, float newAmount) {
      super(converted.m_269150_(), original.m_7640_(), original.m_7639_());
      this.original = original;
      this.physical = MinePieceDamageCompat.isPhysicalSource(original);
      IDamageSourceHandler from = IDamageSourceHandler.getHandler(original);
      IDamageSourceHandler to = IDamageSourceHandler.getHandler(this);
      // Rescaling needs a positive, finite original amount. Otherwise a single value of newAmount
      // is added, built from the original source.
      if (from.isInitialized() && originalAmount > 0.0 && Double.isFinite(originalAmount)) {
         // Scale each damage value proportionally to the new total
         double ratio = newAmount / originalAmount;
         Set<AbilityCore<?>> copiedPiercing = new HashSet<>();

         for (Map.Entry<IDamageSourceHandler.NuDamageValue, Float> entry : from.getDamageValues()) {
            to.addDamage((float)(entry.getValue() * ratio), entry.getKey());
            AbilityCore<?> core = entry.getKey().ability();
            // The set ensures each ability core's piercing is copied only once, even when that
            // core has several damage entries.
            if (core != null && copiedPiercing.add(core)) {
               to.addAbilityPiercing(from.getAbilityPiercing(core), core);
            }
         }
      } else {
         to.addDamage(newAmount, DamageSourceHelper.initializeDamageValueFromSource(original));
      }

      from.getTags().forEach((core, tag) -> to.getTags().put(core, tag.m_6426_()));
      to.addGlobalPiercing(from.getGlobalPiercing());
      if (from.isBypassingLogia()) {
         to.bypassLogia();
      }

      if (from.isBypassingFriendly()) {
         to.bypassFriendly();
      }

      if (from.isUnavoidable()) {
         to.setUnavoidable();
      }
   }

   public boolean isPhysical() {
      return this.physical;
   }

   /**
    * A tag match on either this source or the original counts, so checks against the original's
    * tags still succeed.
    */
   public boolean m_269533_(TagKey<DamageType> tag) {
      return super.m_269533_(tag) || this.original != null && this.original.m_269533_(tag);
   }

   /**
    * Type checks likewise accept a match on either source.
    */
   public boolean m_276093_(ResourceKey<DamageType> type) {
      return super.m_276093_(type) || this.original != null && this.original.m_276093_(type);
   }

   public Vec3 m_7270_() {
      return this.original == null ? super.m_7270_() : this.original.m_7270_();
   }
}
