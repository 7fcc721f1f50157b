// Stand-in for Ultimate MinePiece's ObservationHakiKeybinding.
package net.mcreator.ultimateminepiece.client;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class ObservationHakiKeybinding {
    public static final int KEY_O = 79;
    private static final int PRESS = 1;

    // Pressing O toggles the local player's observation Haki.
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (event.getKey() != KEY_O || event.getAction() != PRESS || Minecraft.m_91087_().f_91074_ == null)
            return;
        CompoundTag data = Minecraft.m_91087_().f_91074_.getPersistentData();
        data.m_128379_("observation_haki", !data.m_128471_("observation_haki"));
    }
}
