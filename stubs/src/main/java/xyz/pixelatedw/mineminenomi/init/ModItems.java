// Stand-in for Mine Mine no Mi's ModItems.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "mineminenomi");
    public static final RegistryObject<Item> GOMU_GOMU_NO_MI = REGISTRY.register("gomu_gomu_no_mi", () -> new Item(new Item.Properties()));
}
