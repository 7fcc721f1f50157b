// Stand-in for MinePiece's WhenEntityLeftClickToBlockProcedure.
package net.mcreator.minepiece.procedures;

import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WhenEntityLeftClickToBlockProcedure {
    // MinePiece turns a left click on a block into its punch technique, so the block is not hit.
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        event.setCanceled(true);
    }
}
