/*
 * On the client only, this adds one Mine Mine no Mi spawn egg item to the item registry during
 * item registration if no entry under its key exists yet, and logs a warning when it does.
 */
package br.com.zalrerix.minepiececontentonly.client;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import xyz.pixelatedw.mineminenomi.init.ModMobs;

@Mod.EventBusSubscriber(modid = MinePieceContentOnly.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MineMineNoMiClientRegistryCompat {
   /**
    * The key is used both for the lookup and for the registration, so the two always refer to the
    * same entry.
    */
   private static final ResourceLocation MARINE_SNIPER_SPAWN_EGG = new ResourceLocation("mineminenomi", "marine_sniper_spawn_egg");

   private MineMineNoMiClientRegistryCompat() {
   }

   /**
    * Lowest priority runs this after other listeners of the same event, so an entry they
    * registered is seen by the containsKey check and is not registered a second time.
    */
   @SubscribeEvent(priority = EventPriority.LOWEST)
   public static void onRegisterItems(RegisterEvent event) {
      if (!ForgeRegistries.Keys.ITEMS.equals(event.getRegistryKey())) {
         return;
      } else if (!ForgeRegistries.ITEMS.containsKey(MARINE_SNIPER_SPAWN_EGG)) {
         event.register(ForgeRegistries.Keys.ITEMS, MARINE_SNIPER_SPAWN_EGG, () -> new ForgeSpawnEggItem(ModMobs.MARINE_SNIPER, 150145, 16250871, new Item.Properties()));
         MinePieceContentOnly.LOGGER.warn("Restored missing Mine Mine no Mi client registry entry {}.", MARINE_SNIPER_SPAWN_EGG);
      }
   }
}
