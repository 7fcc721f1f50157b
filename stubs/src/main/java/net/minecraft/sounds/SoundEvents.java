// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * Unregistered here, unlike Minecraft.
     */
    public static final SoundEvent f_12089_ = new SoundEvent(new ResourceLocation("entity.ender_dragon.growl"));

    private SoundEvents() {
    }
}
