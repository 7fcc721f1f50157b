/*
 * Resolves an item stack's registry id, used when logging drops.
 */
package br.com.zalrerix.minepiececontentonly.boss;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

final class ForgeCompat {
    private ForgeCompat() {
    }

    static ResourceLocation itemId(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // When the registry has no key for the item, this returns minecraft:air instead of null.
        return id == null ? new ResourceLocation("minecraft", "air") : id;
    }
}
