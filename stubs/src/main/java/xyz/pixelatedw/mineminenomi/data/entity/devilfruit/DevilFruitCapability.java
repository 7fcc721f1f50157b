// Stand-in for Mine Mine no Mi's DevilFruitCapability.
package xyz.pixelatedw.mineminenomi.data.entity.devilfruit;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mineminenomi")
public class DevilFruitCapability implements IDevilFruit, ICapabilityProvider {
    public static final Capability<IDevilFruit> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {
    });
    public static final String GOMU_GOMU = "mineminenomi:gomu_gomu_no_mi";

    private final LazyOptional<IDevilFruit> holder = LazyOptional.of(() -> this);
    private String devilFruit;
    private boolean strongWaterWeakness;
    private boolean weakWaterWeakness;

    public static LazyOptional<IDevilFruit> get(LivingEntity entity) {
        return entity.getCapability(INSTANCE);
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof LivingEntity)
            event.addCapability(new ResourceLocation("mineminenomi", "devil_fruit"), new DevilFruitCapability());
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return INSTANCE.orEmpty(cap, holder);
    }

    public boolean hasAnyDevilFruit() {
        return devilFruit != null;
    }

    public boolean hasDevilFruit(String fruit) {
        return fruit.equals(devilFruit);
    }

    public void setDevilFruit(@Nullable String fruit) {
        devilFruit = fruit;
    }

    public boolean hasStrongWaterWeakness() {
        return strongWaterWeakness;
    }

    public void setStrongWaterWeakness(boolean value) {
        strongWaterWeakness = value;
    }

    public boolean hasWeakWaterWeakness() {
        return weakWaterWeakness;
    }

    public void setWeakWaterWeakness(boolean value) {
        weakWaterWeakness = value;
    }
}
