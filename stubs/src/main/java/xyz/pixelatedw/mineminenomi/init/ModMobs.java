// Stand-in for Mine Mine no Mi's ModMobs.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.entities.MarineSniperEntity;

public class ModMobs {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mineminenomi");
    public static final RegistryObject<EntityType<MarineSniperEntity>> MARINE_SNIPER = REGISTRY.register("marine_sniper",
            () -> new EntityType<>(MarineSniperEntity::new, 0.6F, 1.9F));
}
