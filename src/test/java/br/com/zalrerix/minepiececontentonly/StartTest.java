/*
 * Checks on a booted server that the mod's startup work is in place: the boss spawn game rule
 * starts at 10 minutes, the mod is loaded at version 1.0.0, its loot modifier serializer is
 * registered, the marine sniper spawn egg is absent from the item registry and a raid flag item
 * entity is refused.
 */
package br.com.zalrerix.minepiececontentonly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void hostLoadsTheMod() {
        assertEquals(10, MinePieceContentOnlyGameRules.minePieceBossSpawnMinutes(TestHost.overworld()));
        assertTrue(ModList.get().isLoaded(MinePieceContentOnly.MODID));
        assertEquals("1.0.0", MinePieceContentOnly.version());
        assertNotNull(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(MinePieceContentOnly.MODID, "remove_minepiece_player_items")));
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("mineminenomi", "marine_sniper_spawn_egg")));
        ItemStack flag = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minepiece", "raid_flag")));
        // EVENT_BUS.post returns true when a listener cancels the event, so the join of the raid
        // flag at X 4950, outside every island, must be cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(new ItemEntity(TestHost.overworld(), 4950, 65, 3000, flag), TestHost.overworld())));
    }
}
