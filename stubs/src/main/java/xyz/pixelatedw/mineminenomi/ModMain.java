// Stand-in for Mine Mine no Mi's main class.
package xyz.pixelatedw.mineminenomi;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModMobs;

@Mod("mineminenomi")
public class ModMain {
    public ModMain(FMLJavaModLoadingContext context) {
        IEventBus bus = context.getModEventBus();
        ModEffects.REGISTRY.register(bus);
        ModItems.REGISTRY.register(bus);
        ModMobs.REGISTRY.register(bus);
    }
}
