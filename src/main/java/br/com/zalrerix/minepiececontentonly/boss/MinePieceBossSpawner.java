/*
 * Spawns boss entities onto the islands of the overworld map, either on a timer near players or in
 * one pass that covers every boss id. tick is the timed entry: it reads the interval from a game
 * rule and calls spawnNextNearPlayers once per interval. That method finds the islands near
 * overworld players, tries their boss ids in a random rotation, and stops at the first success.
 * Both paths get a position from findSpawnPos, which tries near a player first, then seeded spots
 * on the island, then a fallback. They pass that position to spawn, which creates and tags the
 * entity, records it in the per-level spawn data and broadcasts a chat message. The only mutable
 * state is the two scheduling fields, so the same instance must be ticked continually to keep its
 * schedule.
 */
package br.com.zalrerix.minepiececontentonly.boss;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;
import br.com.zalrerix.minepiececontentonly.MinePieceContentOnlyGameRules;
import br.com.zalrerix.ompworld.worldgen.IslandDefinition;
import br.com.zalrerix.ompworld.worldgen.OnePieceGeography;
import br.com.zalrerix.ompworld.worldgen.UniqueIslandCatalog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.ForgeRegistries;

public final class MinePieceBossSpawner {
    /**
     * tick does nothing until the server's tick count reaches this value, and it also returns
     * early when no players are online; in both cases the schedule is left unchanged.
     */
    private static final int MIN_SERVER_TICKS = 200;
    /**
     * 1200 ticks, so a game rule value of 5 minutes becomes an interval of 6000 ticks.
     */
    private static final int TICKS_PER_MINUTE = 20 * 60;
    /**
     * Half-width of the square searched for the nearest island when a player stands on none, which
     * gives a 1536-block box centred on the player.
     */
    private static final int NEARBY_ISLAND_RANGE = 768;

    /**
     * Game time of the next timed spawn; -1 means no spawn is scheduled.
     */
    private long nextSpawnTick = -1L;
    /**
     * Interval the current schedule was built with, kept so a change to the game rule can be
     * noticed; it is -1 while spawning is off.
     */
    private long configuredIntervalTicks = -1L;

    /**
     * Must be called every server tick. Example: if the rule becomes 5 at game time 10000, the
     * first call only schedules 16000; the call at 16000 moves the schedule to 22000 and then
     * tries a spawn.
     */
    public void tick(MinecraftServer server) {
        if (server.m_129921_() < MIN_SERVER_TICKS || server.m_6846_().m_11309_() <= 0) {
            return;
        }

        ServerLevel level = server.m_129783_();
        int minutes = MinePieceContentOnlyGameRules.minePieceBossSpawnMinutes(level);
        // A zero or negative rule switches spawning off and clears the schedule, so turning it
        // back on waits a full interval before the first spawn.
        if (minutes <= 0) {
            nextSpawnTick = -1L;
            configuredIntervalTicks = -1L;
            return;
        }

        long intervalTicks = Math.max(1L, minutes) * TICKS_PER_MINUTE;
        long now = level.m_46467_();
        // A changed interval or a missing schedule restarts the countdown from now instead of
        // spawning, so raising or lowering the rule never causes an immediate spawn.
        if (intervalTicks != configuredIntervalTicks || nextSpawnTick < 0L) {
            configuredIntervalTicks = intervalTicks;
            nextSpawnTick = now + intervalTicks;
            return;
        }

        if (now < nextSpawnTick) {
            return;
        }

        // The next time is set before the attempt, so an interval where no boss could be placed is
        // skipped rather than retried on every tick.
        nextSpawnTick = now + intervalTicks;
        spawnNextNearPlayers(level);
    }

    /**
     * Returns true as soon as one boss has been added. Islands are visited from a random start and
     * wrap around, so with 3 islands and a start of 2 the order is 2, 0, 1 and each island is
     * tried once; boss ids within an island rotate the same way.
     */
    public boolean spawnNextNearPlayers(ServerLevel level) {
        if (level.m_46472_() != Level.f_46428_) {
            return false;
        }

        List<ActiveIsland> activeIslands = activeIslands(level);
        if (activeIslands.isEmpty()) {
            return false;
        }

        MinePieceBossSpawnData data = MinePieceBossSpawnData.get(level);
        int islandStart = level.f_46441_.m_188503_(activeIslands.size());
        for (int islandOffset = 0; islandOffset < activeIslands.size(); islandOffset++) {
            ActiveIsland active = activeIslands.get((islandStart + islandOffset) % activeIslands.size());
            List<String> bossIds = bossIdsForIsland(active.island());
            if (bossIds.isEmpty()) {
                continue;
            }

            int bossStart = level.f_46441_.m_188503_(bossIds.size());
            for (int bossOffset = 0; bossOffset < bossIds.size(); bossOffset++) {
                String bossId = bossIds.get((bossStart + bossOffset) % bossIds.size());
                // The player paired with the island lets findSpawnPos try spots around that player
                // first.
                BlockPos pos = findSpawnPos(level, active.island(), bossId, bossOffset, active.player());
                if (pos != null && spawn(level, data, bossId, active.island(), pos)) {
                    return true;
                }
            }
        }

        MinePieceContentOnly.LOGGER.debug("No Mine Piece boss could spawn this interval near active overworld players.");
        return false;
    }

    /**
     * Places one boss for each catalog id whether or not any players are present, then logs how
     * many were actually added.
     */
    public void spawnMissing(ServerLevel level) {
        if (level.m_46472_() != Level.f_46428_) {
            return;
        }

        MinePieceBossSpawnData data = MinePieceBossSpawnData.get(level);
        List<String> bossIds = bossIds();
        List<IslandDefinition> islands = spawnIslands();
        int spawned = 0;

        for (int i = 0; i < bossIds.size(); i++) {
            String bossId = bossIds.get(i);
            // Uses the catalog's preferred island when that id resolves; otherwise ids are dealt
            // round-robin over the sorted island list, so the sixth id (i = 5) with 4 islands
            // lands on index 1.
            IslandDefinition island = preferredIsland(bossId).orElse(islands.get(Math.floorMod(i, islands.size())));
            BlockPos pos = findSpawnPos(level, island, bossId, i, null);
            if (pos != null && spawn(level, data, bossId, island, pos)) {
                spawned++;
            }
        }

        MinePieceContentOnly.LOGGER.info("Spawned {} Mine Piece island bosses across the One Piece map.", spawned);
    }

    /**
     * Returns false and logs a warning when the id is not a registered entity type, when the
     * entity cannot be created, or when the level refuses it, so the spawn data and the chat only
     * see bosses that were really added.
     */
    private boolean spawn(ServerLevel level, MinePieceBossSpawnData data, String bossId, IslandDefinition island, BlockPos pos) {
        ResourceLocation id = bossResource(bossId);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) {
            MinePieceContentOnly.LOGGER.warn("Mine Piece boss entity is not registered: {}", id);
            return false;
        }

        Entity entity = type.m_20615_(level);
        if (entity == null) {
            MinePieceContentOnly.LOGGER.warn("Could not create Mine Piece boss entity: {}", id);
            return false;
        }

        // These tags identify the entity as an island boss and record its boss id and island for
        // later lookups.
        entity.getPersistentData().m_128379_(MinePieceBossDropEvents.MINEPIECE_ISLAND_BOSS_MARKER.toString(), true);
        entity.getPersistentData().m_128359_(MinePieceBossDropEvents.BOSS_ID_TAG, id.toString());
        entity.getPersistentData().m_128359_("ompworld_island", island.id());
        // Centres the entity on the block and uses a yaw derived from the seed, boss and island,
        // so the same boss on the same island always faces the same way in a given world.
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, deterministicYaw(level.m_7328_(), bossId, island), 0.0F);

        // Mobs are marked persistent and finalised as a summoned spawn before they enter the
        // level; entities that are not mobs skip both steps.
        if (entity instanceof Mob mob) {
            mob.m_21530_();
            mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
        }

        if (!level.m_7967_(entity)) {
            MinePieceContentOnly.LOGGER.warn("Could not add Mine Piece boss entity {} at {}.", id, pos);
            return false;
        }

        // The boss is recorded with the entity's UUID only after the level has accepted it.
        data.record(bossId, island.id(), pos, entity.m_20148_());
        announce(level, displayName(id.m_135815_()), island, pos);
        return true;
    }

    /**
     * Tries the near-player search first, then up to 40 seeded spots on the island, then the
     * geography fallback; the fallback branch returns a position even when that position fails
     * canSpawnAt.
     */
    private BlockPos findSpawnPos(ServerLevel level, IslandDefinition island, String bossId, int bossIndex, ServerPlayer player) {
        BlockPos nearPlayer = player == null ? null : findSpawnPosNearPlayer(level, island, bossId, player);
        if (nearPlayer != null) {
            return nearPlayer;
        }

        // The seed comes only from the world seed, boss id and island id, so repeated calls test
        // the same candidate spots for a given boss and island.
        RandomSource random = RandomSource.m_216335_(mix(level.m_7328_(), bossId.hashCode(), island.id().hashCode()));
        for (int attempt = 0; attempt < 40; attempt++) {
            // Golden-angle steps spread successive bosses around the island.
            double angle = bossIndex * 2.399963229728653D + random.m_188500_() * 0.9D + attempt * 0.47D;
            // A radius between 16% and 68% of the island radius keeps candidates off the centre,
            // and the 0.82 ratio check below rejects the ones that still fall too near the edge.
            double radius = island.radius() * (0.16D + random.m_188500_() * 0.52D);
            int x = island.centerX() + (int) Math.round(Math.cos(angle) * radius);
            int z = island.centerZ() + (int) Math.round(Math.sin(angle) * radius);
            if (!island.contains(x, z) || island.distanceRatio(x, z) > 0.82D) {
                continue;
            }

            BlockPos pos = surface(level, x, z);
            if (canSpawnAt(level, pos)) {
                return pos;
            }
        }

        BlockPos fallback = OnePieceGeography.safeSpawnFor(level.m_7328_(), island);
        // Loads the fallback's chunk so canSpawnAt can read its blocks; if the spot is still
        // unsuitable, the block above it is returned without further checks.
        level.m_46865_(fallback);
        return canSpawnAt(level, fallback) ? fallback : fallback.m_7494_();
    }

    /**
     * Searches a ring 36 to 120 blocks from the player, kept inside the island and within a 0.88
     * distance ratio, and returns null after 36 misses; game time is mixed into the seed, so each
     * call tries fresh spots.
     */
    private BlockPos findSpawnPosNearPlayer(ServerLevel level, IslandDefinition island, String bossId, ServerPlayer player) {
        RandomSource random = RandomSource.m_216335_(mix(level.m_7328_() ^ level.m_46467_(), bossId.hashCode(), player.m_20148_().hashCode()));
        for (int attempt = 0; attempt < 36; attempt++) {
            double angle = random.m_188500_() * Math.PI * 2.0D;
            double radius = 36.0D + random.m_188500_() * 84.0D;
            int x = player.m_146903_() + (int) Math.round(Math.cos(angle) * radius);
            int z = player.m_146907_() + (int) Math.round(Math.sin(angle) * radius);
            if (!island.contains(x, z) || island.distanceRatio(x, z) > 0.88D) {
                continue;
            }

            BlockPos pos = surface(level, x, z);
            if (canSpawnAt(level, pos)) {
                return pos;
            }
        }

        return null;
    }

    /**
     * Loads the column's chunk first so the heightmap read sees generated terrain; the y of 63
     * only selects the column, because the result is the top motion-blocking surface ignoring
     * leaves.
     */
    private BlockPos surface(ServerLevel level, int x, int z) {
        BlockPos loadingPos = new BlockPos(x, 63, z);
        level.m_46865_(loadingPos);
        return level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, loadingPos);
    }

    /**
     * A spot qualifies when it is above y 64 and loaded, its floor has a sturdy top face, the feet
     * and head blocks have no collision, and neither the feet block nor the floor holds fluid.
     */
    private boolean canSpawnAt(ServerLevel level, BlockPos pos) {
        if (pos.m_123342_() <= 64 || !level.m_46749_(pos)) {
            return false;
        }

        BlockState below = level.m_8055_(pos.m_7495_());
        BlockState at = level.m_8055_(pos);
        BlockState above = level.m_8055_(pos.m_7494_());
        return below.m_60783_(level, pos.m_7495_(), Direction.UP)
                && at.m_60812_(level, pos).m_83281_()
                && above.m_60812_(level, pos.m_7494_()).m_83281_()
                && level.m_6425_(pos).m_76178_()
                && level.m_6425_(pos.m_7495_()).m_76178_();
    }

    /**
     * Sorting by region and then id gives spawnMissing a stable order, so the same index maps to
     * the same island on every run.
     */
    private List<IslandDefinition> spawnIslands() {
        List<IslandDefinition> islands = new ArrayList<>(UniqueIslandCatalog.all());
        islands.sort(Comparator.comparing(IslandDefinition::region).thenComparing(IslandDefinition::id));
        return islands;
    }

    /**
     * Overworld players who are not spectators, in the order of the server's player list.
     */
    private List<ServerPlayer> activePlayers(ServerLevel level) {
        return level.m_7654_().m_6846_().m_11314_().stream()
                .filter(player -> player.m_9236_().m_46472_() == Level.f_46428_)
                .filter(player -> !player.m_5833_())
                .toList();
    }

    /**
     * Keeps one entry per island: putIfAbsent keeps the first player found for each island,
     * LinkedHashMap keeps the order of discovery, and players who match no island add nothing.
     */
    private List<ActiveIsland> activeIslands(ServerLevel level) {
        Map<String, ActiveIsland> islands = new LinkedHashMap<>();
        for (ServerPlayer player : activePlayers(level)) {
            activeIslandFor(player).ifPresent(island -> islands.putIfAbsent(island.id(), new ActiveIsland(island, player)));
        }
        return List.copyOf(islands.values());
    }

    /**
     * Prefers the island under the player; otherwise it picks, among the islands reported inside
     * the surrounding square, the one whose centre is nearest, or returns empty when none is
     * reported.
     */
    private Optional<IslandDefinition> activeIslandFor(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        int x = player.m_146903_();
        int z = player.m_146907_();
        Optional<IslandDefinition> current = OnePieceGeography.islandAt(level.m_7328_(), x, z);
        if (current.isPresent()) {
            return current;
        }

        return OnePieceGeography.islandsNear(
                        level.m_7328_(),
                        x - NEARBY_ISLAND_RANGE,
                        z - NEARBY_ISLAND_RANGE,
                        x + NEARBY_ISLAND_RANGE,
                        z + NEARBY_ISLAND_RANGE)
                .stream()
                .min(Comparator.comparingLong(island -> distanceSquared(island, x, z)));
    }

    private List<String> bossIds() {
        return ThematicBossCatalog.bossIds();
    }

    /**
     * Islands without thematic bosses fall back to the full boss list.
     */
    private List<String> bossIdsForIsland(IslandDefinition island) {
        List<String> thematic = ThematicBossCatalog.bossIdsForIsland(island.id());
        return thematic.isEmpty() ? bossIds() : thematic;
    }

    /**
     * Ids without a namespace go to "minepiece", so "crocodile" becomes minepiece:crocodile, while
     * "hakminepiece:gerd" is used as it stands.
     */
    private ResourceLocation bossResource(String bossId) {
        return bossId.indexOf(':') >= 0 ? new ResourceLocation(bossId) : new ResourceLocation("minepiece", bossId);
    }

    /**
     * Coordinates are widened to long before subtracting, so squaring the differences between
     * far-apart coordinates cannot overflow int.
     */
    private long distanceSquared(IslandDefinition island, int x, int z) {
        long dx = (long) island.centerX() - x;
        long dz = (long) island.centerZ() - z;
        return dx * dx + dz * dz;
    }

    private Optional<IslandDefinition> preferredIsland(String bossId) {
        return ThematicBossCatalog.preferredIslandId(bossId).flatMap(UniqueIslandCatalog::byId);
    }

    /**
     * Sends the message to every player on the server in any dimension, then logs the same
     * details.
     */
    private void announce(ServerLevel level, String bossName, IslandDefinition island, BlockPos pos) {
        Component message = Component.m_237113_("[Boss Spawn] ")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)
                .m_7220_(Component.m_237113_(bossName + " spawned on " + island.displayName()
                        + " at X " + pos.m_123341_() + ", Y " + pos.m_123342_() + ", Z " + pos.m_123343_() + ".")
                        .m_130940_(ChatFormatting.YELLOW));

        for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
            player.m_213846_(message);
        }

        MinePieceContentOnly.LOGGER.info("{} spawned on {} at {}, {}, {}.", bossName, island.displayName(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /**
     * Builds a title from an id path. The prefixes are rewritten wherever they occur, the rest is
     * split on underscores, blank parts are dropped, all-caps or numeric parts are kept, and the
     * other parts are capitalised. Example: "guernika_cp_0" becomes "guernika_CP0" and then
     * "Guernika CP0".
     */
    private String displayName(String bossId) {
        String[] parts = bossId
                .replace("cp_", "CP")
                .replace("mr_", "Mr ")
                .replace("ms_", "Ms ")
                .split("_");
        StringBuilder name = new StringBuilder();
        for (String part : parts) {
            if (part.isBlank()) {
                continue;
            }
            if (!name.isEmpty()) {
                name.append(' ');
            }
            if (part.equals(part.toUpperCase(Locale.ROOT)) || part.matches("[0-9]+")) {
                name.append(part);
            } else {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.toString();
    }

    /**
     * Gives whole degrees from 0 to 359, because floorMod keeps a negative hash inside that range.
     */
    private float deterministicYaw(long seed, String bossId, IslandDefinition island) {
        return Math.floorMod(mix(seed, bossId.hashCode(), island.id().hashCode()), 360);
    }

    /**
     * Combines a seed with two hashes through rounds of xor, multiply and shift, so a change in
     * any input alters the whole result; it supplies both the spot seeds and the yaw.
     */
    private static long mix(long seed, int left, int right) {
        long h = seed ^ 0x9E3779B97F4A7C15L;
        h ^= (long) left * 0xBF58476D1CE4E5B9L;
        h = Long.rotateLeft(h, 31);
        h ^= (long) right * 0x94D049BB133111EBL;
        h ^= h >>> 30;
        h *= 0xBF58476D1CE4E5B9L;
        h ^= h >>> 27;
        h *= 0x94D049BB133111EBL;
        h ^= h >>> 31;
        return h;
    }

    /**
     * Pairs an island with the first active player found for it.
     */
    private record ActiveIsland(IslandDefinition island, ServerPlayer player) {
    }
}
