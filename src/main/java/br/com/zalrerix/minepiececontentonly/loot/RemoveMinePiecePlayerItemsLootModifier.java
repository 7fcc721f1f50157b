/*
 * A global loot modifier that deletes from each generated loot list every stack that
 * MinePieceDisabledItems.isDisabledPlayerItem reports as disabled, and then hands back that same
 * list.
 */
package br.com.zalrerix.minepiececontentonly.loot;

import br.com.zalrerix.minepiececontentonly.compat.MinePieceDisabledItems;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public final class RemoveMinePiecePlayerItemsLootModifier extends LootModifier {
	/**
	 * Decodes only the common loot conditions read by codecStart and passes them to the
	 * constructor. The data therefore carries no fields beyond those conditions.
	 */
	public static final Codec<RemoveMinePiecePlayerItemsLootModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance)
			.apply(instance, RemoveMinePiecePlayerItemsLootModifier::new));

	public RemoveMinePiecePlayerItemsLootModifier(LootItemCondition[] conditions) {
		super(conditions);
	}

	@Override
	protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		// Filters in place, so the returned list is the one passed in and the remaining stacks
		// keep their order. An empty list comes back empty.
		generatedLoot.removeIf(MinePieceDisabledItems::isDisabledPlayerItem);
		return generatedLoot;
	}

	@Override
	public Codec<? extends IGlobalLootModifier> codec() {
		return CODEC;
	}
}
