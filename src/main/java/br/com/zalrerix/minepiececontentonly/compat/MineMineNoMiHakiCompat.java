/*
 * Decides whether an attack from a living attacker ignores logia intangibility. It uses the Mine
 * Mine no Mi handler on the source, the attacker's active haki and any kairoseki weapon.
 * Projectiles are judged by their own coating recorded in ProjectileExtrasCapability, and any
 * other direct entity never passes. Direct hits fall back to matching the source's haki nature
 * against the attacker's active haki.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;

import xyz.pixelatedw.mineminenomi.abilities.haki.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.ItemsHelper;
import xyz.pixelatedw.mineminenomi.data.entity.projectileextra.ProjectileExtrasCapability;

public final class MineMineNoMiHakiCompat {
   private MineMineNoMiHakiCompat() {
   }

   public static boolean bypassesLogia(@Nullable LivingEntity attacker, DamageSource source) {
      if (attacker == null) {
         return false;
      } else {
         IDamageSourceHandler handler = IDamageSourceHandler.getHandler(source);
         // A source already flagged to bypass logia, or one carrying the SHOCKWAVE element,
         // returns true at once.
         if (!handler.isBypassingLogia() && !handler.hasElement(SourceElement.SHOCKWAVE)) {
            if (source.m_7640_() instanceof Projectile projectile) {
               if (handler.hasHakiNature(SourceHakiNature.HARDENING) && handler.hasType(SourceType.FIST) && HakiHelper.hasHardeningActive(attacker)) {
                  return true;
               } else {
                  return ProjectileExtrasCapability.get(projectile)
                     .map(
                        extras -> compatibleCoating(handler, extras.isProjectileBusoshokuImbued(), extras.isProjectileBusoshokuShrouded())
                           || ItemsHelper.isKairosekiWeapon(extras.getWeaponUsed())
                     )
                     .orElse(false);
               }
            } else if (source.m_7640_() != null && source.m_7640_() != attacker) {
               return false;
            } else if (ItemsHelper.isKairosekiWeapon(attacker.m_21205_())) {
               return true;
            } else {
               boolean hardening = HakiHelper.hasHardeningActive(attacker);
               boolean imbuing = HakiHelper.hasImbuingActive(attacker);
               if (compatibleCoating(handler, imbuing, hardening)) {
                  return true;
               } else {
                  // For two specific damage types, the m_41619_() check on the attacker's item
                  // picks hardening when true and imbuing when false.
                  return (source.m_276093_(DamageTypes.f_268464_) || source.m_276093_(DamageTypes.f_268566_))
                     && (attacker.m_21205_().m_41619_() ? hardening : imbuing);
               }
            }
         } else {
            return true;
         }
      }
   }

   private static boolean compatibleCoating(IDamageSourceHandler handler, boolean imbuing, boolean hardening) {
      // SPECIAL nature accepts either coating, while IMBUING and HARDENING each need their own.
      // Projectiles pass their imbued flag as imbuing and their shrouded flag as hardening.
      return handler.hasHakiNature(SourceHakiNature.IMBUING) && imbuing
         || handler.hasHakiNature(SourceHakiNature.HARDENING) && hardening
         || handler.hasHakiNature(SourceHakiNature.SPECIAL) && (imbuing || hardening);
   }
}
