// Stand-in for MinePiece's main class.
package net.mcreator.minepiece;

import net.mcreator.minepiece.init.MinepieceModAttributes;
import net.mcreator.minepiece.init.MinepieceModEntities;
import net.mcreator.minepiece.init.MinepieceModGameRules;
import net.mcreator.minepiece.init.MinepieceModItems;
import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("minepiece")
public class MinepieceMod {
    public MinepieceMod(FMLJavaModLoadingContext context) {
        IEventBus bus = context.getModEventBus();
        MinepieceModMobEffects.REGISTRY.register(bus);
        MinepieceModAttributes.REGISTRY.register(bus);
        MinepieceModItems.REGISTRY.register(bus);
        MinepieceModEntities.REGISTRY.register(bus);
        MinepieceModGameRules.load();
    }
}
