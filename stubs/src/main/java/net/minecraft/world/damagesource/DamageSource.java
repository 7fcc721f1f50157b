// Stand-in for Minecraft's DamageSource: a damage type holder, the direct entity and the causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public Holder<DamageType> m_269150_() {
        return type;
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.m_203334_().tags.contains(tag);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.m_203565_(key);
    }

    /**
     * The position always comes from the direct entity here, since this stub has no forced source
     * position, unlike Minecraft's constructor taking a Vec3.
     */
    public Vec3 m_7270_() {
        return directEntity == null ? null : new Vec3(directEntity.m_20185_(), directEntity.m_20186_(), directEntity.m_20189_());
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.m_203334_().msgId + ")";
    }
}
