// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity {
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private final EntityType<?> type;
    private final Level level;
    private final List<ICapabilityProvider> capabilities;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private int air = 300;
    private CompoundTag persistentData;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = List.copyOf(event.getCapabilities().values());
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(capability);
            if (found.isPresent())
                return found;
        }
        return LazyOptional.empty();
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null)
            persistentData = new CompoundTag();
        return persistentData;
    }

    /**
     * Only counts ticks, while the real tick runs baseTick with fire, fluid and portal handling.
     */
    public void tick() {
        f_19797_++;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public int m_146903_() {
        return (int) Math.floor(x);
    }

    public int m_146907_() {
        return (int) Math.floor(z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * xRot is ignored here, unlike the real moveTo, which also sets pitch.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    /**
     * Only sets a flag, while the real discard also takes the entity out of its level.
     */
    public void m_146870_() {
        removed = true;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public float m_20206_() {
        return type.height;
    }

    public float m_20205_() {
        return type.width;
    }

    /**
     * Always 0.85 of the type height, so a player's eye is at 1.53 here instead of the real 1.62.
     */
    public double m_20188_() {
        return y + type.height * 0.85D;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public boolean m_5833_() {
        return false;
    }

    public int m_20146_() {
        return air;
    }

    public void m_20301_(int air) {
        this.air = air;
    }

    public int m_6062_() {
        return 300;
    }

    /**
     * Checks the fluid at the block position, while the real method reads a flag kept from
     * bounding box checks during ticking.
     */
    public boolean m_20072_() {
        return isWater(level.m_6425_(m_20183_()));
    }

    public boolean m_5842_() {
        return isWater(eyeFluid());
    }

    public boolean isEyeInFluidType(FluidType fluidType) {
        return eyeFluid().getFluidType() == fluidType;
    }

    private FluidState eyeFluid() {
        return level.m_6425_(BlockPos.containing(x, m_20188_(), z));
    }

    private static boolean isWater(FluidState fluid) {
        return fluid == FluidState.WATER;
    }
}
