// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/**
 * These particle types are not registered, unlike Minecraft's.
 */
public final class ParticleTypes {
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(new ResourceLocation("cloud"));
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(new ResourceLocation("crit"));
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(new ResourceLocation("electric_spark"));

    private ParticleTypes() {
    }
}
