/*
 * Registers the codec of RemoveMinePiecePlayerItemsLootModifier as a global loot modifier
 * serializer during the registry event on the mod event bus. The serializer's id is this mod's id
 * with the path remove_minepiece_player_items.
 */
package br.com.zalrerix.minepiececontentonly.loot;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = MinePieceContentOnly.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MinePieceLootModifiers {
	/**
	 * Key used by the registration below. Loot modifier data must name this same id to be decoded
	 * by the codec.
	 */
	private static final ResourceLocation REMOVE_MINEPIECE_PLAYER_ITEMS = new ResourceLocation(
			MinePieceContentOnly.MODID, "remove_minepiece_player_items");

	private MinePieceLootModifiers() {
	}

	@SubscribeEvent
	public static void onRegister(RegisterEvent event) {
		// The supplier passes the static CODEC to the registry when the event reaches that
		// registry.
		event.register(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
				REMOVE_MINEPIECE_PLAYER_ITEMS,
				() -> RemoveMinePiecePlayerItemsLootModifier.CODEC);
	}
}
