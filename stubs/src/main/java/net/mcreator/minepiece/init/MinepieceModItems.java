// Stand-in for MinePiece's MinepieceModItems.
package net.mcreator.minepiece.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class MinepieceModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "minepiece");

    static {
        for (String sword : new String[] {"yoru", "saber", "cutlass", "wado_ichimonji", "jitte", "battle_smasher"})
            REGISTRY.register(sword, () -> new SwordItem(new Item.Properties().m_41503_(1561)));
        for (String armor : new String[] {"clothes_luffy_chestplate", "uniform_marine_seigi_chestplate"})
            REGISTRY.register(armor, () -> new ArmorItem(new Item.Properties().m_41503_(240)));
        for (String item : new String[] {"treasure_chest", "treasure_chest_locked", "skill_selector", "raid_flag"})
            REGISTRY.register(item, () -> new Item(new Item.Properties()));
        REGISTRY.register("gomu_gomu_no_mi", () -> {
            Item fruit = new Item(new Item.Properties());
            // Tags the item in code; in Minecraft, item tags come from data-pack tag files loaded
            // with the world, not from a field on the item.
            fruit.tags.add(ItemTags.create(new ResourceLocation("minepiece", "devil_fruit")));
            return fruit;
        });
    }
}
