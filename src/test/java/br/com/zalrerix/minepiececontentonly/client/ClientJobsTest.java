/*
 * Runs on the client dist and checks that the mod switches off parts of the other mods: their
 * advancement root, key mappings and key handlers, overlays, screens and menus, while the marine
 * sniper spawn egg stays registered. Each test acts through Minecraft's own screen, tick and event
 * bus calls, then reads the fields these leave behind.
 */
package br.com.zalrerix.minepiececontentonly.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;
import br.com.zalrerix.minepiececontentonly.TestHost;

import net.mcreator.minepiece.client.gui.SkillSelectorScreen;
import net.mcreator.minepiece.client.screens.Overlay1Overlay;
import net.mcreator.minepiece.client.screens.OverlayBountyOverlay;
import net.mcreator.minepiece.init.MinepieceModKeyMappings;
import net.mcreator.minepiece.world.inventory.SkillSelectorMenu;
import net.mcreator.ultimateminepiece.client.ObservationHakiKeybinding;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.init.ModMobs;

class ClientJobsTest {
    @BeforeAll
    static void boot() {
        assertSame(Dist.CLIENT, FMLEnvironment.dist);
        // Reading TestHost.SERVER runs its static initialiser, so the server boots before any test
        // here.
        assertNotNull(TestHost.SERVER);
    }

    @Test
    void minePieceAdvancementRootsHidden() {
        AdvancementsScreen screen = new AdvancementsScreen();
        Advancement vanilla = new Advancement(new ResourceLocation("minecraft", "story/root"));
        screen.m_5513_(new Advancement(new ResourceLocation("minepiece", "root")));
        screen.m_5513_(vanilla);
        // Only the vanilla root stays among the screen's roots; the minepiece root is dropped.
        assertEquals(List.of(vanilla), screen.roots);
    }

    @Test
    void minePieceKeysOff() {
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        for (String mod : List.of("minepiece", "mineminenomi", MinePieceContentOnly.MODID))
            ModLoader.modBus(mod).post(keys);
        assertFalse(keys.keyMappings.contains(MinepieceModKeyMappings.KEY_BATTLE_MODE));
        MinepieceModKeyMappings.battleModeClicks = 1;
        Minecraft.m_91087_().m_91152_(null);
        Minecraft.m_91087_().tick();
        // A pending battle mode click of 1 is still 1 after a tick with no screen open, so nothing
        // consumes it.
        assertEquals(1, MinepieceModKeyMappings.battleModeClicks);
        MinepieceModKeyMappings.battleModeClicks = 0;
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(ObservationHakiKeybinding.KEY_O, 1));
        // Pressing the observation haki key leaves the player's observation_haki flag unset.
        assertFalse(Minecraft.m_91087_().f_91074_.getPersistentData().m_128471_("observation_haki"));
    }

    @Test
    void minePieceOverlaysNotDrawn() {
        int frames = Overlay1Overlay.framesDrawn;
        AdvancementsScreen screen = new AdvancementsScreen();
        // post returns false, so the pre-render GUI event is not cancelled, yet neither overlay
        // draws.
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre()));
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen));
        assertEquals(frames, Overlay1Overlay.framesDrawn);
        assertFalse(OverlayBountyOverlay.DRAWN_ON.contains(screen));
    }

    @Test
    void minePieceScreensBlockedAndMenuClosed() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        AdvancementsScreen vanilla = new AdvancementsScreen();
        mc.m_91152_(vanilla);
        assertSame(vanilla, mc.f_91080_);
        SkillSelectorMenu menu = new SkillSelectorMenu();
        player.f_36096_ = menu;
        mc.m_91152_(new SkillSelectorScreen(menu, player.m_150109_(), Component.m_237113_("Skills")));
        // The request for the skill selector screen leaves the vanilla screen open, and the menu
        // stays until the next tick.
        assertSame(vanilla, mc.f_91080_);
        assertSame(menu, player.f_36096_);
        mc.tick();
        // The tick replaces the skill selector menu with the one held in f_36095_.
        assertSame(player.f_36095_, player.f_36096_);
        // a menu opened since then stays
        mc.m_91152_(new SkillSelectorScreen(menu, player.m_150109_(), Component.m_237113_("Skills")));
        SkillSelectorMenu other = new SkillSelectorMenu();
        player.f_36096_ = other;
        mc.tick();
        assertSame(other, player.f_36096_);
        player.m_6915_();
        mc.m_91152_(null);
    }

    @Test
    void marineSniperEggRestoredOnce() {
        ResourceLocation id = new ResourceLocation("mineminenomi", "marine_sniper_spawn_egg");
        ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ForgeRegistries.ITEMS.getValue(id);
        // On the client the egg exists for ModMobs.MARINE_SNIPER, unlike the server run in
        // StartTest, where the key is absent.
        assertSame(ModMobs.MARINE_SNIPER, egg.type);
        ModLoader.modBus(MinePieceContentOnly.MODID).post(new RegisterEvent(ForgeRegistries.ITEMS));
        // Posting the item RegisterEvent again leaves the same egg object, so it is put back only
        // once.
        assertSame(egg, ForgeRegistries.ITEMS.getValue(id));
    }
}
