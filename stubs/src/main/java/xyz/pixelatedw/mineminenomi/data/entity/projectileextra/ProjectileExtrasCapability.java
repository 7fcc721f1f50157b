// Stand-in for Mine Mine no Mi's ProjectileExtrasCapability.
package xyz.pixelatedw.mineminenomi.data.entity.projectileextra;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mineminenomi")
public class ProjectileExtrasCapability implements ICapabilityProvider {
    public static final Capability<ProjectileExtrasCapability> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {
    });

    private final LazyOptional<ProjectileExtrasCapability> holder = LazyOptional.of(() -> this);
    private boolean imbued;
    private boolean shrouded;
    private ItemStack weaponUsed = ItemStack.f_41583_;

    public static LazyOptional<ProjectileExtrasCapability> get(Projectile projectile) {
        return projectile.getCapability(INSTANCE);
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Projectile)
            event.addCapability(new ResourceLocation("mineminenomi", "projectile_extras"), new ProjectileExtrasCapability());
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return INSTANCE.orEmpty(cap, holder);
    }

    public boolean isProjectileBusoshokuImbued() {
        return imbued;
    }

    public void setProjectileBusoshokuImbued(boolean value) {
        imbued = value;
    }

    public boolean isProjectileBusoshokuShrouded() {
        return shrouded;
    }

    public void setProjectileBusoshokuShrouded(boolean value) {
        shrouded = value;
    }

    public ItemStack getWeaponUsed() {
        return weaponUsed;
    }

    public void setWeaponUsed(ItemStack stack) {
        weaponUsed = stack;
    }
}
