// Stand-in for MinePiece's MinepieceModKeyMappings.
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.network.KeyBattleModeMessage;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minepiece", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MinepieceModKeyMappings {
    public static final String KEY_BATTLE_MODE = "key.minepiece.key_battle_mode";
    // Presses of the battle mode key not handled yet, as a key mapping counts its clicks.
    public static int battleModeClicks;

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY_BATTLE_MODE);
    }

    @Mod.EventBusSubscriber(value = Dist.CLIENT)
    public static class KeyEventListener {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (event.phase != TickEvent.Phase.END || minecraft.f_91080_ != null || minecraft.f_91074_ == null)
                return;
            for (; battleModeClicks > 0; battleModeClicks--)
                KeyBattleModeMessage.pressAction(minecraft.f_91074_, 0, 0);
        }
    }
}
