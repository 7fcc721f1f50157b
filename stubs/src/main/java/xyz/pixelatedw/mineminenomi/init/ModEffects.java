// Stand-in for Mine Mine no Mi's ModEffects.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "mineminenomi");
    public static final RegistryObject<MobEffect> BUBBLY_CORAL = effect("bubbly_coral", MobEffectCategory.BENEFICIAL);
    public static final RegistryObject<MobEffect> WATER_WEAKNESS = effect("water_weakness", MobEffectCategory.HARMFUL);
    public static final RegistryObject<MobEffect> SWIM_SLOWDOWN = effect("swim_slowdown", MobEffectCategory.HARMFUL);
    public static final RegistryObject<MobEffect> UNCONSCIOUS = effect("unconscious", MobEffectCategory.HARMFUL);

    private static RegistryObject<MobEffect> effect(String name, MobEffectCategory category) {
        return REGISTRY.register(name, () -> new MobEffect(category, 0x3F76E4));
    }
}
