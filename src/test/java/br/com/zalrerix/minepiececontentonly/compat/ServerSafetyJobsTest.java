/*
 * Checks a server sweep that runs every 20 ticks and puts shared Mine Piece state back to a quiet
 * default. It ends PvP and raids in the map variables and their synced copies, and removes tagged
 * raiders and raid objects. It also restores game rules and the world border, and ends players'
 * battle mode and spectator mode. The tests set that state through MinepieceModVariables, advance
 * the shared server with tick() and read the results back. Map variables and the overworld border
 * are shared by all three tests, so each one sets the values it asserts on before ticking.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import br.com.zalrerix.minepiececontentonly.TestHost;
import net.mcreator.minepiece.init.MinepieceModGameRules;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ServerSafetyJobsTest {
    private static final ServerLevel LEVEL = TestHost.overworld();
    private static final MinecraftServer S = TestHost.SERVER;

    private ServerPlayer login(String name, int permission) {
        return S.m_6846_().login(name, 4950, 65, 0, permission);
    }

    /**
     * Logs in a fresh permission-0 player and returns its Mine Piece variables, or null when the
     * capability is missing.
     */
    private MinepieceModVariables.PlayerVariables vars(String name) {
        return login(name, 0).getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            S.tickServer();
    }

    @Test
    void sweepEndsPvpRaidsAndRestoresBorder() {
        var player = login("safeSweep", 0);
        // Sets up everything the sweep should undo: an effect, PvP and raid flags, a pirate with
        // the Raider persistent flag, an object under minecraft:raid_remaining, the auto-raid rule
        // on with f_46154_ off, a started raid and a border moving from 10000 to 2000.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 900));
        var map = MinepieceModVariables.MapVariables.get(LEVEL);
        map.pvp_mode = map.raid_finish = true;
        map.raid_stage = map.raid_remainder_map = 2;
        var raider = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minepiece", "pirate")).m_20615_(LEVEL);
        raider.getPersistentData().m_128379_("Raider", true);
        LEVEL.m_7967_(raider);
        var bar = S.m_129901_().create(new ResourceLocation("minecraft", "raid_remaining"), Component.m_237113_("Raid"));
        var auto = LEVEL.m_46469_().m_46170_(MinepieceModGameRules.MINEPIECE_AUTO_RAID_START);
        var off = LEVEL.m_46469_().m_46170_(GameRules.f_46154_);
        auto.m_46246_(true, S);
        off.m_46246_(false, S);
        var raid = LEVEL.m_8905_().start(new BlockPos(4950, 65, 500));
        var border = LEVEL.m_6857_();
        border.lerpSizeBetween(10000, 2000);
        // Twenty ticks cover one full period whatever the sweep's phase; afterwards every item is
        // expected reset, including the synced copies, with both border sizes back at 10000.
        tick(20);
        assertFalse(map.pvp_mode || map.raid_finish || map.synced.m_128471_("pvp_mode"));
        assertEquals(List.of(0.0, 0.0, 0.0), List.of(map.raid_stage, map.raid_remainder_map, map.synced.m_128459_("raid_stage")));
        assertTrue(raider.m_213877_() && S.m_129901_().m_136297_(bar.id) == null && raid.m_37762_());
        assertTrue(!auto.m_46223_() && off.m_46223_());
        assertFalse(player.m_21023_(MobEffects.f_19594_));
        assertEquals(List.of(1e4, 1e4), List.of(border.m_61959_(), border.m_61961_()));
    }

    @Test
    void battleModeEndsAndSpectatorsReturnToSurvival() {
        // HIGHEST puts safeSaved into spectator before lower-priority login handlers run, and the
        // assertion expects login to take it back out.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, PlayerEvent.PlayerLoggedInEvent.class, e -> {
            if (e.getEntity().m_36316_().getName().equals("safeSaved"))
                ((ServerPlayer) e.getEntity()).m_143403_(GameType.SPECTATOR);
        });
        assertFalse(login("safeSaved", 0).m_5833_());
        var vars = vars("safeFighter");
        ServerPlayer spectator = login("safeSpectator", 0), op = login("safeOp", 2);
        vars.PlayerBattleMode = vars.UseDevilAbilities = true;
        spectator.m_143403_(GameType.SPECTATOR);
        op.m_143403_(GameType.SPECTATOR);
        // After 19 ticks nothing has changed yet; the 20th tick clears battle mode, devil
        // abilities and the plain player's spectator mode.
        tick(19);
        assertTrue(vars.PlayerBattleMode && spectator.m_5833_());
        tick(1);
        assertFalse(vars.PlayerBattleMode || vars.UseDevilAbilities || spectator.m_5833_());
        assertFalse(vars.synced.m_128471_("PlayerBattleMode"));
        // On respawn only the permission-0 player leaves spectator; the permission-2 player stays
        // in it.
        spectator.m_143403_(GameType.SPECTATOR);
        for (var p : List.of(spectator, op))
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, false));
        assertTrue(!spectator.m_5833_() && op.m_5833_());
    }

    @Test
    void sweepEvery20TicksLogCooldownInactiveRaidAndLoginSync() {
        // The fresh player's synced copy already shows battle mode off right after login.
        assertFalse(vars("safeQuiet").synced.m_128471_("PlayerBattleMode"));
        var map = MinepieceModVariables.MapVariables.get(LEVEL);
        map.raid_remainder_map = map.raid_friend = map.raid_sea_location = 5;
        var border = LEVEL.m_6857_();
        border.m_61949_(300, -20);
        map.pvp_mode = true;
        // Ticks one at a time until the sweep clears pvp_mode, at most 20, to align with it; the
        // raid fields set to 5 survive that sweep, while both border values read 0.0.
        for (int i = 0; i < 20 && map.pvp_mode; i++)
            tick(1);
        assertEquals(List.of(false, 5.0, 5.0, 5.0, 0.0, 0.0), List.of(map.pvp_mode, map.raid_remainder_map, map.raid_friend, map.raid_sea_location, border.m_6347_(), border.m_6345_()));
        map.raid_remainder_map = map.raid_friend = map.raid_sea_location = 0;
        map.pvp_mode = true;
        // Once aligned, the next sweep is exactly 20 ticks later: 19 ticks leave pvp_mode set and
        // the 20th clears it.
        tick(19);
        assertTrue(map.pvp_mode);
        tick(1);
        assertFalse(map.pvp_mode);

        PrintStream err = System.err;
        var log = new ByteArrayOutputStream();
        List<Integer> warned = new ArrayList<>();
        // System.err is captured with autoflush and restored in finally, even if a tick throws.
        System.setErr(new PrintStream(log, true));
        try {
            // pvp_mode is set before every tick so each sweep finds it on. A tick is recorded when
            // the number of PvP mode matches in the log grows. The limit -1 keeps a trailing empty
            // piece, so one match at the very end still splits into two pieces. The 2500 cap
            // leaves room for the first warning plus one 1200 ticks later.
            for (int t = 0; warned.size() < 2 && t < 2500; t++) {
                map.pvp_mode = true;
                tick(1);
                if (log.toString().split("PvP mode", -1).length > warned.size() + 1)
                    warned.add(t);
            }
        } finally {
            System.setErr(err);
        }
        // Warnings must come exactly 1200 ticks apart even though pvp_mode is cleared every 20
        // ticks; fewer than two warnings makes warned.get(1) throw, which fails the test.
        assertEquals(1200, warned.get(1) - warned.get(0));
    }
}
