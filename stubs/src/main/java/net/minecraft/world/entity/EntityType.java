// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = register("item", new EntityType<>(ItemEntity::new, 0.25F, 0.25F));
    public static final EntityType<Player> PLAYER = register("player", new EntityType<>(null, 0.6F, 1.8F));

    public final float width;
    public final float height;
    public final Set<TagKey<EntityType<?>>> tags = new HashSet<>();
    /**
     * The real class has no such map, since default attributes come from DefaultAttributes
     * registration.
     */
    public final Map<Attribute, Double> attributes = new LinkedHashMap<>();
    /**
     * The real class has no such list either, since real drops come from loot tables.
     */
    public final List<ItemStack> loot = new ArrayList<>();
    private final EntityFactory<T> factory;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    static {
        PLAYER.attributes.put(Attributes.f_22276_, 20.0D);
        PLAYER.attributes.put(Attributes.f_22279_, 0.1D);
        PLAYER.attributes.put(Attributes.f_22281_, 1.0D);
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tags.contains(tag);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
