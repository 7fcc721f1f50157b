// Stand-in for Forge's ForgeMod: the attribute and fluid type Forge adds.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    /**
     * Both entries are registered when this class is first initialized, not through Forge's
     * registry events.
     */
    public static final RegistryObject<Attribute> SWIM_SPEED = register(ForgeRegistries.ATTRIBUTES, new ResourceLocation("forge", "swim_speed"),
            new RangedAttribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D));
    public static final RegistryObject<FluidType> WATER_TYPE = register(ForgeRegistries.FLUID_TYPES, new ResourceLocation("minecraft", "water"), new FluidType());

    private ForgeMod() {
    }

    private static <T> RegistryObject<T> register(IForgeRegistry<T> registry, ResourceLocation id, T value) {
        registry.register(id, value);
        return RegistryObject.create(id, registry);
    }
}
