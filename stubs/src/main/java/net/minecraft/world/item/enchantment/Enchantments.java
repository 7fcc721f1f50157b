// Stand-in for Minecraft's Enchantments; each registers itself in ForgeRegistries.ENCHANTMENTS.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Enchantments {
    public static final Enchantment f_44965_ = register("protection");
    public static final Enchantment f_44977_ = register("sharpness");
    public static final Enchantment f_44986_ = register("unbreaking");

    private Enchantments() {
    }

    private static Enchantment register(String name) {
        // A bare Enchantment, unlike Minecraft's typed subclasses with rarity and slots.
        Enchantment enchantment = new Enchantment();
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), enchantment);
        return enchantment;
    }
}
