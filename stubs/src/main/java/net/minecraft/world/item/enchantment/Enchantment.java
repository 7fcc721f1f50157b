// Stand-in for Minecraft's Enchantment; identified by its key in ForgeRegistries.ENCHANTMENTS.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
