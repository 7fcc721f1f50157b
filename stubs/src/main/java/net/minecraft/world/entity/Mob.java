// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public MobSpawnType spawnType;
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private boolean aggressive;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public boolean m_5912_() {
        return aggressive;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean m_21532_() {
        return persistenceRequired;
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            SpawnGroupData groupData, CompoundTag tag) {
        this.spawnType = spawnType;
        return groupData;
    }

    /**
     * The real method takes knockback from the attack knockback attribute and enchantments and
     * skips it at zero, while this always knocks back by 0.4 and adds no enchantment or fire
     * effects.
     */
    public boolean m_7327_(Entity target) {
        DamageSource source = new DamageSource(DamageTypes.holder(DamageTypes.f_268464_), this);
        boolean hurt = target.m_6469_(source, (float) m_21133_(Attributes.f_22281_));
        if (hurt && target instanceof LivingEntity living) {
            double yaw = Math.toRadians(m_146908_());
            living.m_147240_(0.4D, Math.sin(yaw), -Math.cos(yaw));
        }
        return hurt;
    }
}
