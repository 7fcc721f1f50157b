// Stand-in for Forge's IGlobalLootModifier.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = IGlobalLootModifier::decodeConditions;

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();

    /**
     * Only an empty list decodes here, and any condition throws, while Forge decodes each entry as
     * a loot condition.
     */
    private static LootItemCondition[] decodeConditions(JsonElement json) {
        if (!json.isJsonArray())
            throw new IllegalArgumentException("Loot conditions must be a list: " + json);
        if (json.getAsJsonArray().size() > 0)
            throw new IllegalArgumentException("Unknown loot condition type in " + json);
        return new LootItemCondition[0];
    }
}
