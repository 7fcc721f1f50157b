/*
 * Shields players who have the BUBBLY_CORAL effect and count as devil fruit users from
 * water-related penalties. At the end of each player tick, it clears the Mine Mine no Mi
 * water-weakness flags and effects, some SEA_POWER levels, a short residual slowdown and one
 * swim-speed modifier. A highest-priority hurt listener cancels one damage type for the same
 * players. Both handlers are instance methods, so an instance has to be registered on the event
 * bus for them to run.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import br.com.zalrerix.ompworld.fruit.DevilFruitWaterConfig;

import java.util.UUID;

import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.IDevilFruit;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public final class BubblyCoralProtectionEvents {
   /**
    * Removal only matches a swim-speed modifier whose UUID is exactly this fixed value.
    */
   private static final UUID DEVIL_SWIM_SPEED_MODIFIER = UUID.fromString("86a2763a-df46-481d-9341-749b09f4c213");

   @SubscribeEvent(priority = EventPriority.LOWEST)
   public void onPlayerTick(TickEvent.PlayerTickEvent event) {
      // Only the END phase runs, so the clearing happens after the player's own tick updates.
      if (event.phase != TickEvent.Phase.END) {
         return;
      } else if (!event.player.m_9236_().f_46443_ && isProtectedFruitUser(event.player)) {
         Player player = event.player;
         player.m_20301_(player.m_6062_());
         DevilFruitCapability.get(player).ifPresent(devilFruit -> clearMineMineWaterState(devilFruit));
         player.m_21195_(ModEffects.WATER_WEAKNESS.get());
         player.m_21195_(ModEffects.SWIM_SLOWDOWN.get());
         removeWaterSeaPower(player);
         removeResidualMovementSlowdown(player);
         AttributeInstance swimSpeed = player.m_21051_(ForgeMod.SWIM_SPEED.get());
         if (swimSpeed != null) {
            swimSpeed.m_22120_(DEVIL_SWIM_SPEED_MODIFIER);
         }
      }
   }

   @SubscribeEvent(priority = EventPriority.HIGHEST)
   public void onLivingHurt(LivingHurtEvent event) {
      // The amount is set to zero as well as cancelled, so any listener that still receives the
      // event sees no damage.
      if (event.getEntity() instanceof Player player && event.getSource().m_276093_(DamageTypes.f_268722_) && isProtectedFruitUser(player)) {
         event.setAmount(0.0F);
         event.setCanceled(true);
      }
   }

   /**
    * The player needs BUBBLY_CORAL first, then either the DEVIL_FRUIT_USER effect or
    * hasAnyDevilFruit from the capability. An absent capability counts as false.
    */
   private static boolean isProtectedFruitUser(Player player) {
      if (!player.m_21023_(ModEffects.BUBBLY_CORAL.get())) {
         return false;
      } else {
         return player.m_21023_(MinepieceModMobEffects.DEVIL_FRUIT_USER.get())
            || DevilFruitCapability.get(player).map(IDevilFruit::hasAnyDevilFruit).orElse(false);
      }
   }

   private static void clearMineMineWaterState(IDevilFruit devilFruit) {
      devilFruit.setStrongWaterWeakness(false);
      devilFruit.setWeakWaterWeakness(false);
   }

   private static void removeWaterSeaPower(Player player) {
      MobEffectInstance seaPower = player.m_21124_(MinepieceModMobEffects.SEA_POWER.get());
      // SEA_POWER is only removed when its m_19564_() value is 1 or 9; any other value leaves it
      // in place.
      if (seaPower != null && (seaPower.m_19564_() == 1 || seaPower.m_19564_() == 9)) {
         player.m_21195_(MinepieceModMobEffects.SEA_POWER.get());
      }
   }

   private static void removeResidualMovementSlowdown(Player player) {
      MobEffectInstance slowdown = player.m_21124_(MobEffects.f_19597_);
      // The effect is removed only when m_19557_() is between 1 and 40, m_19564_() equals
      // DevilFruitWaterConfig.movementSlowdownAmplifier() and all three flag checks pass. Any
      // other instance, such as one with m_19557_() of 41, is left alone.
      if (slowdown != null
         && slowdown.m_19557_() > 0
         && slowdown.m_19557_() <= 40
         && slowdown.m_19564_() == DevilFruitWaterConfig.movementSlowdownAmplifier()
         && slowdown.m_19571_()
         && !slowdown.m_19572_()
         && slowdown.m_19575_()) {
         player.m_21195_(MobEffects.f_19597_);
      }
   }
}
