// Stand-in for Mine Mine no Mi's ItemsHelper.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemsHelper {
    public static final TagKey<Item> KAIROSEKI = ItemTags.create(new ResourceLocation("mineminenomi", "kairoseki"));

    private ItemsHelper() {
    }

    public static boolean isKairosekiWeapon(ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_204117_(KAIROSEKI);
    }
}
