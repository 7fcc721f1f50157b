/*
 * Drives boss spawning through the shared server: the spawn command for one boss, the refused bulk
 * command, the timed spawn game rule, saved spawn records, the guaranteed drop, and the public
 * spawner and catalog calls. Players made by on() stand at an island centre and are kept in MINE
 * so off() can move them after each test. Entity snapshots taken before and after an action are
 * compared with added() to find what the action created.
 */
package br.com.zalrerix.minepiececontentonly.boss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnlyGameRules;
import br.com.zalrerix.minepiececontentonly.TestHost;
import br.com.zalrerix.ompworld.worldgen.UniqueIslandCatalog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.minepiece.entity.MinepieceNpcEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BossJobsTest {
    static final MinecraftServer S = TestHost.SERVER;
    static final ServerLevel L = TestHost.overworld();
    static final List<ServerPlayer> MINE = new ArrayList<>();

    /**
     * The +0.5 puts the player in the middle of the centre block at Y 65, the island surface. The
     * last login argument is 2 here and 0 for the guests, and job2 shows a guest getting 0 from
     * nextboss. An id missing from the catalog makes get() throw.
     */
    static ServerPlayer on(String name, String island) {
        var i = UniqueIslandCatalog.byId(island).get();
        MINE.add(S.m_6846_().login(name, i.centerX() + 0.5, 65, i.centerZ() + 0.5, 2));
        return MINE.get(MINE.size() - 1);
    }

    @AfterEach
    void off() {
        // X 4950 is past the furthest shore at 3490, so the moved players stand on no island and
        // draw no bosses in later tests.
        MINE.forEach(p -> p.m_7678_(4950, 65, 3000, 0, 0));
    }

    /**
     * Returns the command result; the tests read 1 as a spawn and 0 as a refusal.
     */
    static int run(ServerPlayer p, String sub) {
        return S.runCommand(p.m_20203_(), "minepiececontent spawn" + sub);
    }

    static String msg(ServerPlayer p, int back) {
        return p.messages.get(p.messages.size() - back).getString();
    }

    static List<Entity> all() {
        List<Entity> list = new ArrayList<>();
        L.m_8583_().forEach(list::add);
        return list;
    }

    static List<Entity> added(List<Entity> before, List<Entity> now) {
        return now.stream().filter(e -> !before.contains(e)).toList();
    }

    /**
     * Fails unless nextboss returns 1 and exactly one new entity appears, which is returned as the
     * boss.
     */
    static Mob spawn(ServerPlayer p) {
        var before = all();
        assertEquals(1, run(p, "nextboss"));
        var one = added(before, all());
        assertEquals(1, one.size());
        return (Mob) one.get(0);
    }

    /**
     * List type 10 is the NBT compound tag; get() throws if no row names this boss.
     */
    static CompoundTag row(CompoundTag data, String boss) {
        return data.m_128437_("bosses", 10).stream().map(t -> (CompoundTag) t).filter(r -> r.m_128461_("boss").equals(boss)).findFirst().get();
    }

    static String id(ItemStack s) {
        return ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_();
    }

    @Test
    void job2SpawnNextBoss() {
        var op = on("bossOp", "starter_east_blue");
        var guest = S.m_6846_().login("bossGuest", 4950, 65, 3000, 0);
        // The guest, logged in with 0 and standing off every island, gets 0.
        assertEquals(0, run(guest, "nextboss"));
        var b = spawn(op);
        var pos = b.m_20183_();
        assertEquals("true true MOB_SUMMONED", b.getPersistentData().m_128471_("minepiece_content_only:minepiece_island_boss") + " "
                + b.m_21532_() + " " + b.spawnType);
        // The boss must land 35 to 121 blocks from the starter island centre at -3250, -3250, that
        // is 78 ± 43.
        assertTrue(Math.abs(Math.hypot(pos.x() + 3250, pos.z() + 3250) - 78) <= 43);
        assertEquals(b.m_20148_(), row(MinePieceBossSpawnData.get(L).m_7176_(new CompoundTag()), "minepiece:higuma").m_128342_("uuid"));
        var m = guest.messages.get(guest.messages.size() - 1);
        // The guest sees a gold, bold broadcast naming the spawn spot, while the op's last line is
        // the command's own reply.
        assertEquals("[Boss Spawn] Higuma spawned on Starter Island at X " + pos.x() + ", Y 65, Z " + pos.z() + ". GOLD [BOLD] One thematic boss"
                + " was spawned near an active island.", m.getString() + " " + m.getStyle().color() + " " + m.getStyle().modifiers() + " " + msg(op, 1));
        // Neither X 4950, off every island, nor the Conomi Islands centre at 3250, -1950 yields a
        // spawn.
        for (int x : new int[] {4950, 3250}) {
            op.m_7678_(x + 0.5, 65, -1949.5, 0, 0);
            assertEquals("0 No eligible active island or missing thematic boss was found.", run(op, "nextboss") + " " + msg(op, 1));
        }
    }

    @Test
    void job3SpawnMissingRefused() {
        var op = on("bossBulk", "goat_island");
        int n = all().size();
        assertEquals("0 " + n, run(op, "missingbosses") + " " + all().size());
        assertTrue(msg(op, 1).startsWith("Bulk boss spawning is disabled"));
    }

    static int tick(int n) {
        for (int i = 0; i < n; i++)
            S.tickServer();
        // Counts entities tagged with goat_island, the island the job4 player stands on.
        return (int) all().stream().filter(e -> e.getPersistentData().m_128461_("ompworld_island").equals("goat_island")).count();
    }

    @Test
    void job4TimedSpawning() {
        on("bossTimer", "goat_island");
        var rule = L.m_46469_().m_46170_(MinePieceContentOnlyGameRules.MINEPIECE_BOSS_SPAWN_MINUTES);
        rule.m_151489_(0, S);
        // With the rule at 0, runs max(1, 200 - m_129921_()) ticks, so at least one, and takes the
        // count n as the baseline.
        int n = tick(Math.max(1, 200 - S.m_129921_()));
        rule.m_151489_(1, S);
        // At 1 minute, 1200 ticks pass without a spawn and the next tick adds exactly one boss.
        assertEquals(n, tick(1200));
        assertEquals(n + 1, tick(1));
        tick(600);
        rule.m_151489_(2, S);
        // After 600 ticks at 1 minute and 600 more at 2 minutes no boss is added, and 1801 ticks
        // at 0 add none either.
        assertEquals(n + 1, tick(600));
        rule.m_151489_(0, S);
        assertEquals(n + 1, tick(1801));
        // Restoring 10 keeps the shared server at the value hostLoadsTheMod expects.
        rule.m_151489_(10, S);
    }

    @Test
    void job5RecordsSaveAndLoad() {
        var data = MinePieceBossSpawnData.get(L);
        int n = data.count();
        var u = UUID.randomUUID();
        data.record("minepiece:boss_b", "drum", new BlockPos(1, 66, 2), u);
        data.record("minepiece:boss_a", "drum", new BlockPos(3, 67, 4), new UUID(0, 0));
        L.m_8895_().reload();
        var loaded = MinePieceBossSpawnData.get(L);
        var file = L.m_8895_().files.get("minepiece_content_only_boss_spawns").m_128469_("data");
        // After reload, get returns a different object whose save output equals the file's data
        // and holds the two new rows.
        assertTrue(data != loaded && loaded.count() == n + 2 && file.equals(loaded.m_7176_(new CompoundTag())));
        var list = file.m_128437_("bosses", 10);
        var ids = list.stream().map(t -> ((CompoundTag) t).m_128461_("boss")).toList();
        // Rows come out sorted by boss id, even though boss_b was recorded first.
        assertEquals(ids.stream().sorted().toList(), ids);
        var b = row(file, "minepiece:boss_b");
        assertEquals(u + " drum 66 false", b.m_128342_("uuid") + " " + b.m_128461_("island") + " " + b.m_128451_("y") + " "
                + row(file, "minepiece:boss_a").m_128441_("uuid"));
        // The empty compound added to the saved list has no boss, and load still counts n + 2, so
        // such a row is skipped.
        list.add(new CompoundTag());
        assertEquals(n + 2, MinePieceBossSpawnData.load(file).count());
    }

    @Test
    void job6GuaranteedDrop() {
        var b = spawn(on("bossLoot", "starter_east_blue"));
        var loot = b.m_6095_().loot;
        // The compass is added to the boss type's loot list and removed after the kill, so later
        // bosses of that type drop as before.
        loot.add(new ItemStack(Items.f_42522_));
        var before = all();
        b.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268464_)), 1000);
        loot.remove(loot.size() - 1);
        var drops = added(before, all());
        var s = ((ItemEntity) drops.get(1)).m_32055_();
        // Two drops: the compass first, then the guaranteed item, with both enchantments at level
        // 3 and the guaranteed-drop flag set.
        assertEquals("2 compass 3 3 true", drops.size() + " " + id(((ItemEntity) drops.get(0)).m_32055_())
                + " " + s.getEnchantmentLevel(Enchantments.f_44986_) + " " + s.getEnchantmentLevel(Enchantments.f_44977_)
                + " " + s.m_41784_().m_128471_("minepiece_content_only_guaranteed_drop"));
        assertTrue(List.of("wado_ichimonji", "cutlass", "saber", "yoru").contains(id(s)));
    }

    @Test
    void job7PublicCalls() {
        var watch = S.m_6846_().login("bossWatch", 4950, 65, 3000, 0);
        // No optional boss ids exist until hakminepiece is marked loaded; after that there are 10.
        assertEquals("[]", MinePieceContentCatalog.optionalBossEntityIds().toString());
        ModList.get().markLoaded("hakminepiece");
        var hak = MinePieceContentCatalog.optionalBossEntityIds();
        assertEquals("10 hakminepiece:guernika_cp_0", hak.size() + " " + hak.get(6));
        ForgeRegistries.ENTITY_TYPES.register(hak.get(6), new EntityType<MinepieceNpcEntity>(MinepieceNpcEntity::new, 0.6F, 1.8F));
        var before = all();
        new MinePieceBossSpawner().spawnMissing(L);
        var added = added(before, all());
        // The public call adds 32 bosses of 29 distinct types although the bulk command in job3 is
        // refused, and each boss is tagged with its preferred island.
        assertEquals("32 29", added.size() + " " + added.stream().map(Entity::m_6095_).distinct().count());
        assertTrue(added.stream().map(Entity::getPersistentData)
                .allMatch(t -> ThematicBossCatalog.preferredIslandId(t.m_128461_("minepiece_content_only_boss")).get().equals(t.m_128461_("ompworld_island"))));
        var said = watch.messages.toString();
        assertTrue(said.contains("Guernika CP0 spawned on Mary Geoise") && said.contains("Mr 9 spawned on Cactus Island"));
    }

    static String drop(String boss, int k) {
        // Every int request returns k and every double or float returns 0, so k picks the drop
        // index.
        return id(ThematicBossCatalog.createGuaranteedDrop(boss, new RandomSource() {
            public int m_188503_(int bound) { return k; }
            public double m_188500_() { return 0; }
            public float m_188501_() { return 0; }
        }));
    }

    @Test
    void rules() {
        // Sets Y 64 in a ring 30 to 154 blocks from the Polestar Islands centre: water where dx <
        // 0, air elsewhere.
        for (int dx = -155; dx <= 155; dx++)
            for (int dz = -155; dz <= 155; dz++)
                if (Math.abs(Math.hypot(dx, dz) - 92) <= 62)
                    L.setBlock(new BlockPos(1950 + dx, 64, -1950 + dz), dx < 0 ? Blocks.WATER : Blocks.AIR);
        // every spot tried is water or under 65
        var p = on("bossRules", "polestar_islands");
        for (int y : new int[] {65, 66}) {
            // With every ring spot unusable the boss lands on the centre at Y 65; once the centre
            // block at Y 64 is water, the next lands at Y 66.
            assertEquals(new BlockPos(1950, y, -1950), spawn(p).m_20183_());
            L.setBlock(new BlockPos(1950, 64, -1950), Blocks.WATER);
        }
        // buggy: chakram (no item), cutlass, chestplate + yoru
        var bg = "minepiece:buggy";
        assertEquals("cutlass clothes_luffy_chestplate yoru yoru", drop(bg, 0) + " " + drop(bg, 2) + " " + drop(bg, 3) + " " + drop("minepiece:kuro", 0));
        // Both lookups accept forms unlike the registry id: Kizaru with no namespace, and
        // MINEPIECE in upper case.
        assertEquals("minepiece:kizaru sabaody", ThematicBossCatalog.entry("Kizaru").get().entityId() + " "
                + ThematicBossCatalog.preferredIslandId("MINEPIECE:kizaru").get());
    }
}
