// Stand-in for MinePiece's MinepieceModAttributes.
package net.mcreator.minepiece.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModAttributes {
    public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "minepiece");
    public static final RegistryObject<Attribute> ARMAMENT_HAKI_LEVEL = REGISTRY.register("armament_haki_level",
            () -> new RangedAttribute("attribute.minepiece.armament_haki_level", 0.0D, 0.0D, 100.0D));
    public static final RegistryObject<Attribute> OBSERVATION_HAKI_LEVEL = REGISTRY.register("observation_haki_level",
            () -> new RangedAttribute("attribute.minepiece.observation_haki_level", 0.0D, 0.0D, 100.0D));
}
