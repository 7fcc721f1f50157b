/*
 * Persists which thematic bosses have been spawned, keyed by boss id, each with an island id, a
 * position and an entity UUID. get reads from the storage of the level returned by
 * m_7654_().m_129783_(), so calls made with any level share one record set. load and the save
 * method convert the map to and from a bosses list, and record replaces an entry and marks the
 * data for saving.
 */
package br.com.zalrerix.minepiececontentonly.boss;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public final class MinePieceBossSpawnData extends SavedData {
    private static final String DATA_NAME = "minepiece_content_only_boss_spawns";

    private final Map<String, BossRecord> records = new HashMap<>();

    public static MinePieceBossSpawnData get(ServerLevel level) {
        DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
        return storage.m_164861_(MinePieceBossSpawnData::load, MinePieceBossSpawnData::new, DATA_NAME);
    }

    public static MinePieceBossSpawnData load(CompoundTag tag) {
        MinePieceBossSpawnData data = new MinePieceBossSpawnData();
        ListTag list = tag.m_128437_("bosses", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            String bossId = entry.m_128461_("boss");
            // Entries with a blank boss id are skipped, and a later entry with the same id
            // overwrites an earlier one.
            if (bossId.isBlank()) {
                continue;
            }

            // A missing uuid becomes the all-zero UUID, which the save method leaves out again, so
            // such a record round-trips unchanged.
            UUID uuid = entry.m_128403_("uuid") ? entry.m_128342_("uuid") : new UUID(0L, 0L);
            data.records.put(bossId, new BossRecord(bossId, entry.m_128461_("island"), new BlockPos(entry.m_128451_("x"), entry.m_128451_("y"), entry.m_128451_("z")), uuid));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Sorting by boss id gives a stable order; for example, records b and a are written as a
        // then b.
        records.values().stream()
                .sorted(Comparator.comparing(BossRecord::bossId))
                .forEach(record -> {
                    CompoundTag entry = new CompoundTag();
                    entry.m_128359_("boss", record.bossId());
                    entry.m_128359_("island", record.islandId());
                    entry.m_128405_("x", record.pos().m_123341_());
                    entry.m_128405_("y", record.pos().m_123342_());
                    entry.m_128405_("z", record.pos().m_123343_());
                    if (record.uuid().getMostSignificantBits() != 0L || record.uuid().getLeastSignificantBits() != 0L) {
                        entry.m_128362_("uuid", record.uuid());
                    }
                    list.add(entry);
                });
        tag.m_128365_("bosses", list);
        return tag;
    }

    public boolean hasSpawned(String bossId) {
        // This is true once any record exists for the id, whatever its UUID or position.
        return records.containsKey(bossId);
    }

    public int count() {
        return records.size();
    }

    public void record(String bossId, String islandId, BlockPos pos, UUID uuid) {
        records.put(bossId, new BossRecord(bossId, islandId, pos, uuid));
        // Marks the data dirty so the storage writes it out; without this call the new record
        // would not be saved.
        m_77762_();
    }

    private record BossRecord(String bossId, String islandId, BlockPos pos, UUID uuid) {
    }
}
