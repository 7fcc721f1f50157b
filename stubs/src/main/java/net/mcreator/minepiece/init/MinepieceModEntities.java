// Stand-in for MinePiece's MinepieceModEntities.
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.entity.MinepieceNpcEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class MinepieceModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "minepiece");
    private static final String[] BOSSES = {"higuma", "alvida", "morgan", "helmeppo", "buggy", "cabaji", "kuro", "buchi",
            "sham", "jango", "krieg", "gin", "smoker", "mr_9", "ms_valentine", "kuma", "pacifista", "sentomaru", "kizaru",
            "hody_jones", "akainu", "aokiji", "sengoku", "monkey_d_garp", "edward_newgate", "marco", "jozu", "ace_1"};

    static {
        for (String boss : BOSSES)
            register(boss, 300.0D, 10.0D);
        register("marine", 20.0D, 4.0D);
        register("pirate", 20.0D, 4.0D);
    }

    private static void register(String name, double health, double damage) {
        REGISTRY.register(name, () -> {
            EntityType<MinepieceNpcEntity> type = new EntityType<>(MinepieceNpcEntity::new, 0.6F, 1.8F);
            type.attributes.put(Attributes.f_22276_, health);
            type.attributes.put(Attributes.f_22279_, 0.3D);
            type.attributes.put(Attributes.f_22281_, damage);
            return type;
        });
    }
}
