/*
 * Pulls the server back to a fixed baseline on a regular schedule. The baseline is: no Mine Piece
 * PvP or battle mode, no Mine Piece or vanilla raids, no spectators below permission level 2, and
 * an overworld border centred on the origin and sized from OmpWorld.worldRadius(). Per-player
 * checks run on login, on respawn and on every 20th player tick. World checks run every 20 server
 * ticks, driven by a counter held on the instance. Every correction reports through warn, which
 * logs at most once per cooldown window, so further corrections inside that window stay silent.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;
import br.com.zalrerix.ompworld.OmpWorld;

import net.mcreator.minepiece.init.MinepieceModGameRules;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.mcreator.minepiece.procedures.PvPFinishProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.bossevents.CustomBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinePieceServerSafetyEvents {
    private static final int SAFETY_INTERVAL_TICKS = 20;
    private static final int LOG_INTERVAL_TICKS = 1200;
    /**
     * Id of the boss bar removed when Mine Piece raid state is cleared.
     */
    private static final ResourceLocation MINE_PIECE_RAID_BOSSBAR = new ResourceLocation("minecraft", "raid_remaining");

    /**
     * Counts server ticks up to SAFETY_INTERVAL_TICKS. It is instance state, so each registered
     * instance keeps its own count.
     */
    private int safetyTicks;
    /**
     * Ticks left before warn may log again. It drops by 20 on each safety pass, so after a warning
     * 60 passes (1200 ticks) go by before the next one can be logged.
     */
    private int logCooldownTicks;

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Forcing the sync on login resends the cleared flags even when battle mode was already
        // off.
        disableBattleMode(event.getEntity(), true);
        restoreSurvivalMode(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        restoreSurvivalMode(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_)
            return;

        if (event.player.f_19797_ % SAFETY_INTERVAL_TICKS != 0)
            return;

        disableBattleMode(event.player, false);
        restoreSurvivalMode(event.player);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;

        safetyTicks++;
        if (safetyTicks < SAFETY_INTERVAL_TICKS)
            return;

        safetyTicks = 0;
        // Clamped at zero so the cooldown cannot go negative while no warning is logged.
        logCooldownTicks = Math.max(0, logCooldownTicks - SAFETY_INTERVAL_TICKS);
        ServerLevel overworld = event.getServer().m_129783_();
        MinepieceModVariables.MapVariables mapVariables = MinepieceModVariables.MapVariables.get(overworld);
        // Active PvP mode is ended by running PvPFinishProcedure on the overworld.
        if (mapVariables.pvp_mode) {
            PvPFinishProcedure.execute(overworld);
            warn("Mine Piece PvP mode was active and has been terminated.");
        }
        disableMinePieceRaid(overworld, mapVariables);
        disableVanillaRaids(event, overworld);
        restoreWorldBorder(overworld);
    }

    private void disableMinePieceRaid(ServerLevel overworld, MinepieceModVariables.MapVariables mapVariables) {
        GameRules.BooleanValue automaticRaids = overworld.m_46469_().m_46170_(MinepieceModGameRules.MINEPIECE_AUTO_RAID_START);
        if (automaticRaids.m_46223_()) {
            automaticRaids.m_46246_(false, overworld.m_7654_());
            warn("Mine Piece automatic raids have been disabled.");
        }

        // raid_remainder_map, raid_friend and raid_sea_location are not tested here, but they are
        // reset together with the rest once any tested field is set.
        boolean active = mapVariables.raid_stage != 0.0D
                || mapVariables.raid_timer != 0.0D
                || mapVariables.raid_start_timer != 0.0D
                || mapVariables.raid_remainder_number != 0.0D
                || mapVariables.raid_finish;
        if (!active)
            return;

        mapVariables.raid_stage = 0.0D;
        mapVariables.raid_timer = 0.0D;
        mapVariables.raid_start_timer = 0.0D;
        mapVariables.raid_remainder_number = 0.0D;
        mapVariables.raid_remainder_map = 0.0D;
        mapVariables.raid_friend = 0.0D;
        mapVariables.raid_sea_location = 0.0D;
        mapVariables.raid_finish = false;
        // The reset values are pushed through syncData before raiders and the boss bar are
        // handled.
        mapVariables.syncData(overworld);

        // Every overworld entity whose persistent data has the Raider flag set gets m_146870_
        // called on it.
        overworld.m_8583_().forEach(entity -> {
            if (entity.getPersistentData().m_128471_("Raider"))
                entity.m_146870_();
        });

        CustomBossEvent raidBossBar = overworld.m_7654_().m_129901_().m_136297_(MINE_PIECE_RAID_BOSSBAR);
        if (raidBossBar != null)
            overworld.m_7654_().m_129901_().m_136302_(raidBossBar);

        warn("Mine Piece internal raid state was active and has been cleared.");
    }

    private void disableVanillaRaids(TickEvent.ServerTickEvent event, ServerLevel overworld) {
        GameRules.BooleanValue disableRaids = overworld.m_46469_().m_46170_(GameRules.f_46154_);
        // The rule is written only when it is still off, so the warning appears only when the
        // value actually changes.
        if (!disableRaids.m_46223_()) {
            disableRaids.m_46246_(true, event.getServer());
            warn("Vanilla raids have been disabled for the One Piece server.");
        }

        // Twice the world radius, so a radius of 5000 searches 10000 around each online player. The
        // lookup compares squared distances, so it is given the radius squared.
        int raidSearchRadius = OmpWorld.worldRadius() * 2;
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // This effect is removed from every online player on every pass.
            player.m_21195_(MobEffects.f_19594_);

            // Only a raid found near the player that is not already in the m_37762_ state is
            // stopped.
            Raid raid = overworld.m_8905_().m_37970_(player.m_20183_(), raidSearchRadius * raidSearchRadius);
            if (raid != null && !raid.m_37762_()) {
                raid.m_37774_();
                warn("Stopped vanilla raid " + raid.m_37781_() + ".");
            }
        }
    }

    private void disableBattleMode(Player player, boolean forceSync) {
        player.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(variables -> {
            // Without forceSync, players whose battle mode is already off are left untouched, so
            // the periodic check syncs only when it changes something.
            if (!variables.PlayerBattleMode && !forceSync)
                return;

            variables.PlayerBattleMode = false;
            variables.UseDevilAbilities = false;
            variables.syncPlayerVariables(player);
        });
    }

    private void restoreSurvivalMode(Player player) {
        // Operators (permission level 2+) may stay in spectator mode
        if (!(player instanceof ServerPlayer serverPlayer)
                || serverPlayer.m_20310_(2)
                || serverPlayer.f_8941_.m_9290_() != GameType.SPECTATOR)
            return;

        serverPlayer.m_143403_(GameType.SURVIVAL);
        warn("Restored " + serverPlayer.m_36316_().getName() + " from spectator to survival.");
    }

    private void restoreWorldBorder(ServerLevel overworld) {
        // Only the overworld dimension is corrected.
        if (overworld.m_46472_() != Level.f_46428_)
            return;

        WorldBorder border = overworld.m_6857_();
        double expectedSize = OmpWorld.worldRadius() * 2.0D;
        // A tolerance of 0.01 is used. Both size readings must lie within it of the expected
        // diameter; for example, a radius of 5000 expects 10000.
        boolean wrongCenter = Math.abs(border.m_6347_()) > 0.01D || Math.abs(border.m_6345_()) > 0.01D;
        boolean wrongSize = Math.abs(border.m_61959_() - expectedSize) > 0.01D
                || Math.abs(border.m_61961_() - expectedSize) > 0.01D;
        if (!wrongCenter && !wrongSize)
            return;

        // The border is recentred on the origin first, then given the expected diameter.
        border.m_61949_(0.0D, 0.0D);
        border.m_61917_(expectedSize);
        warn("Restored the One Piece overworld border to diameter " + Math.round(expectedSize) + ".");
    }

    private void warn(String message) {
        // Messages that arrive during the cooldown are dropped, not queued.
        if (logCooldownTicks > 0)
            return;

        logCooldownTicks = LOG_INTERVAL_TICKS;
        MinePieceContentOnly.LOGGER.warn(message);
    }
}
