// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private float health;
    private int deathTime;
    private ItemStack mainHand = ItemStack.f_41583_;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_));
        attributes.put(ForgeMod.SWIM_SPEED.get(), new AttributeInstance(ForgeMod.SWIM_SPEED.get()));
        type.attributes.forEach(this::addAttribute);
        health = m_21233_();
    }

    private void addAttribute(Attribute attribute, double base) {
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.m_22100_(base);
        attributes.put(attribute, instance);
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
            return;
        super.tick();
        if (m_213877_() || m_9236_().f_46443_)
            return;
        if (health <= 0.0F) {
            if (++deathTime >= 20)
                m_146870_();
            return;
        }
        tickAir();
        // A copy, since an effect's tick may add or remove effects.
        for (MobEffectInstance instance : List.copyOf(effects.values())) {
            if (!instance.m_19552_(this, () -> { }))
                effects.remove(instance.m_19544_(), instance);
        }
    }

    /**
     * No water breathing, respiration or canDrownInFluidType checks here, unlike the real air
     * logic.
     */
    private void tickAir() {
        if (!m_5842_()) {
            m_20301_(Math.min(m_6062_(), m_20146_() + 4));
            return;
        }
        m_20301_(m_20146_() - 1);
        if (m_20146_() <= -20) {
            m_20301_(0);
            m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268722_)), 2.0F);
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    /**
     * Far less than the real hurt: no LivingAttackEvent, invulnerability window, armor, absorption
     * or knockback, so damage passes straight from the two events to health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_())
            return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F)
            return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0.0F)
            return false;
        if (source.m_7639_() instanceof LivingEntity attacker)
            m_6703_(attacker);
        m_21153_(health - damage.getAmount());
        if (health <= 0.0F)
            die(source);
        return true;
    }

    /**
     * Unlike the real death path, no LivingDeathEvent is posted, looting is always 0, drops come
     * from the type's loot list and recentlyHit depends on any mob, not a player.
     */
    private void die(DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : m_6095_().loot)
            drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack.m_41777_()));
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, lastHurtByMob != null)))
            drops.forEach(m_9236_()::m_7967_);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null)
            throw new IllegalArgumentException("No attribute " + attribute);
        return instance.m_22135_();
    }

    /**
     * Replaces any existing instance outright, while the real method merges the new one into the
     * old and also posts an Added event.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY)
            return false;
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHand = stack;
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(LivingEntity attacker) {
        lastHurtByMob = attacker;
    }

    public boolean m_6779_(LivingEntity target) {
        return target != this && target.m_6084_() && !target.m_5833_();
    }

    /**
     * Ignores knockback resistance, posts no LivingKnockBackEvent and always lifts the entity,
     * while the real method keeps vertical motion when off the ground.
     */
    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0.0D || length < 1.0E-5D)
            return;
        Vec3 old = m_20184_();
        m_20334_(old.f_82479_ / 2.0D - x / length * strength,
                Math.min(0.4D, old.f_82480_ / 2.0D + strength),
                old.f_82481_ / 2.0D - z / length * strength);
    }
}
