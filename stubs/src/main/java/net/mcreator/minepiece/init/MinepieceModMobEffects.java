// Stand-in for MinePiece's MinepieceModMobEffects.
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.potion.DevilFruitUserMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "minepiece");
    public static final RegistryObject<MobEffect> ARMAMENT_HAKI = effect("armament_haki", MobEffectCategory.BENEFICIAL);
    public static final RegistryObject<MobEffect> SOVEREIGN_HAKI = effect("sovereign_haki", MobEffectCategory.BENEFICIAL);
    public static final RegistryObject<MobEffect> KING_OF_HELL = effect("king_of_hell", MobEffectCategory.BENEFICIAL);
    public static final RegistryObject<MobEffect> OBSERVATION_HAKI = effect("observation_haki", MobEffectCategory.BENEFICIAL);
    public static final RegistryObject<MobEffect> SKILL = effect("skill", MobEffectCategory.NEUTRAL);
    public static final RegistryObject<MobEffect> DEVIL_FRUIT_USER = REGISTRY.register("devil_fruit_user", DevilFruitUserMobEffect::new);
    public static final RegistryObject<MobEffect> SEA_POWER = effect("sea_power", MobEffectCategory.HARMFUL);
    public static final RegistryObject<MobEffect> GUARD = effect("guard", MobEffectCategory.BENEFICIAL);
    public static final RegistryObject<MobEffect> COOLDOWN_TIME = effect("cooldown_time", MobEffectCategory.NEUTRAL);
    public static final RegistryObject<MobEffect> COOLDOWN_TIME_SECOND = effect("cooldown_time_second", MobEffectCategory.NEUTRAL);
    public static final RegistryObject<MobEffect> COOLDOWN_TIME_FLY = effect("cooldown_time_fly", MobEffectCategory.NEUTRAL);
    public static final RegistryObject<MobEffect> COOLDOWN_TIME_BACK_STEP = effect("cooldown_time_back_step", MobEffectCategory.NEUTRAL);
    public static final RegistryObject<MobEffect> COOLDOWN_TIME_COMBAT = effect("cooldown_time_combat", MobEffectCategory.NEUTRAL);

    private static RegistryObject<MobEffect> effect(String name, MobEffectCategory category) {
        // Each effect here is a plain MobEffect with a fixed white colour and no behaviour of its
        // own, whereas MinePiece gives each effect its own class.
        return REGISTRY.register(name, () -> new MobEffect(category, 0xFFFFFF));
    }
}
