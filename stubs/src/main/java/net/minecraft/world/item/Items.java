// Stand-in for Minecraft's Items; each registers itself in ForgeRegistries.ITEMS.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    /**
     * A plain Item, unlike Minecraft's AirItem.
     */
    public static final Item f_41852_ = register("air");
    public static final Item f_42522_ = register("compass");

    private Items() {
    }

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
