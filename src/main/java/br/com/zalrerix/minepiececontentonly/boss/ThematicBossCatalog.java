/*
 * Holds a fixed table of bosses, each tied to an island id and a short list of item ids, and turns
 * it into lists of boss ids and a single enchanted reward stack. The table ALL is built once, at
 * class load, through boss(), and BY_ID indexes it by entity id. The public listing methods go
 * through activeEntries, which hides bosses whose entity namespace is not a loaded mod, while
 * entry lookups use BY_ID directly after normalizeBossId. createGuaranteedDrop joins the looked-up
 * drop list with a fixed fallback, takes the first usable weapon or armor from a random start, and
 * marks it through polishDrop. All state is static and fixed after class initialisation.
 */
package br.com.zalrerix.minepiececontentonly.boss;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class ThematicBossCatalog {
    /**
     * Appended to every candidate list in createGuaranteedDrop, so even an unknown boss id has one
     * item to try. When the boss's own list already names it, as with minepiece:mihawk, it appears
     * twice and is twice as likely to be the starting candidate.
     */
    private static final String FALLBACK_GOOD_WEAPON = "minepiece:yoru";

    /**
     * Order matters here. It is the order bossIds returns, and for entity ids listed under more
     * than one island (for example minepiece:kizaru under sabaody and marineford, or
     * minepiece:jack under zou and wano) the earliest row wins in BY_ID. Every string is parsed
     * into a ResourceLocation while the class loads, so a malformed id fails class initialisation.
     */
    private static final List<BossEntry> ALL = List.of(
            boss("starter_east_blue", "minepiece:higuma", "minepiece:wado_ichimonji", "minepiece:cutlass", "minepiece:saber"),
            boss("goat_island", "minepiece:alvida", "minepiece:cutlass", "minepiece:clothes_luffy_chestplate"),
            boss("shells_town", "minepiece:morgan", "minepiece:uniform_marine_seigi_chestplate", "minepiece:saber"),
            boss("shells_town", "minepiece:helmeppo", "minepiece:uniform_marine_seigi_chestplate", "minepiece:saber"),
            boss("organ_islands", "minepiece:buggy", "minepiece:chakram", "minepiece:cutlass", "minepiece:clothes_luffy_chestplate"),
            boss("organ_islands", "minepiece:cabaji", "minepiece:saber", "minepiece:cutlass"),
            boss("gecko_islands", "minepiece:kuro", "minepiece:cat_claws", "minepiece:clothes_kurohige_chestplate"),
            boss("gecko_islands", "minepiece:buchi", "minepiece:cat_claws", "minepiece:big_sword"),
            boss("gecko_islands", "minepiece:sham", "minepiece:cat_claws", "minepiece:big_sword"),
            boss("gecko_islands", "minepiece:jango", "minepiece:chakram", "minepiece:cutlass"),
            boss("baratie", "minepiece:krieg", "minepiece:clothes_krieg_chestplate", "minepiece:battle_smasher", "minepiece:big_sword"),
            boss("baratie", "minepiece:gin", "minepiece:tonfa", "minepiece:cutlass"),
            boss("conomi_islands", "minepiece:arlong", "minepiece:kiribachi", "minepiece:gold_spear", "minepiece:big_sword"),
            boss("conomi_islands", "minepiece:kuroobi", "minepiece:kiribachi", "minepiece:gold_spear"),
            boss("conomi_islands", "minepiece:hatchan", "minepiece:kiribachi", "minepiece:gold_spear"),
            boss("polestar_islands", "minepiece:smoker", "minepiece:jitte", "minepiece:uniform_marine_seigi_chestplate"),
            boss("cactus_island", "minepiece:mr_9", "minepiece:saber", "minepiece:cutlass"),
            boss("cactus_island", "minepiece:ms_valentine", "minepiece:clothes_bon_clay_chestplate", "minepiece:saber"),
            boss("little_garden", "minepiece:dorry", "minepiece:big_sword", "minepiece:saber"),
            boss("little_garden", "minepiece:brogy", "minepiece:big_axe", "minepiece:saber"),
            boss("drum", "minepiece:waporu", "minepiece:arm_axe", "minepiece:clothes_luffy_chestplate"),
            boss("alabasta", "minepiece:crocodile", "minepiece:hook", "minepiece:clothes_crocodile_chestplate", "hakminepiece:clothes_crocodile_chestplate"),
            boss("alabasta", "hakminepiece:crocodile", "hakminepiece:clothes_crocodile_chestplate", "hakminepiece:clothes_crocodile_2_chestplate", "minepiece:hook"),
            boss("alabasta", "minepiece:bon_clay", "minepiece:clothes_bon_clay_chestplate", "minepiece:saber"),
            boss("alabasta", "minepiece:mr_1", "minepiece:big_sword", "minepiece:clothes_crocodile_chestplate"),
            boss("alabasta", "minepiece:mr_5", "minepiece:pistol", "minepiece:saber"),
            boss("jaya", "minepiece:bellamy_grand_line", "minepiece:saber", "minepiece:cutlass"),
            boss("skypiea", "minepiece:enel", "minepiece:golden_stick", "minepiece:gold_spear", "minepiece:clothes_enel_chestplate"),
            boss("skypiea", "minepiece:kalgara", "minepiece:gold_spear", "minepiece:clothes_kalgara_chestplate"),
            boss("long_ring_long_land", "minepiece:foxy", "minepiece:saber", "minepiece:cutlass"),
            boss("water_7", "minepiece:franky", "minepiece:clothes_franky_chestplate", "minepiece:big_sword"),
            boss("enies_lobby", "minepiece:lucci_cp_9", "minepiece:clothes_cp_9_chestplate", "minepiece:big_sword"),
            boss("enies_lobby", "minepiece:kaku_cp_9", "minepiece:sword_kaku", "minepiece:clothes_cp_9_chestplate"),
            boss("enies_lobby", "minepiece:jabra_cp_9", "minepiece:clothes_jabra_chestplate", "minepiece:big_sword"),
            boss("enies_lobby", "minepiece:kalifa_cp_9", "minepiece:clothes_cp_9_chestplate", "minepiece:saber"),
            boss("enies_lobby", "minepiece:blueno_cp_9", "minepiece:clothes_cp_9_chestplate", "minepiece:big_sword"),
            boss("thriller_bark", "minepiece:gecko_moria", "minepiece:clothes_mihawk_chestplate", "minepiece:big_sword"),
            boss("thriller_bark", "minepiece:ryuma", "minepiece:shusui", "minepiece:clothes_zoro_onigashima_chestplate"),
            boss("thriller_bark", "minepiece:perona", "minepiece:perona_umbrella", "minepiece:clothes_perona_2years_chestplate"),
            boss("thriller_bark", "minepiece:oars", "minepiece:big_sword", "minepiece:big_axe"),
            boss("sabaody", "minepiece:kuma", "minepiece:clothes_kuma_chestplate", "minepiece:big_sword"),
            boss("sabaody", "minepiece:pacifista", "minepiece:clothes_kuma_chestplate", "minepiece:pistol"),
            boss("sabaody", "minepiece:sentomaru", "minepiece:masakari", "minepiece:clothes_kuma_chestplate"),
            boss("sabaody", "minepiece:kizaru", "minepiece:amano_murakumo", "minepiece:uniform_marine_seigi_chestplate", "hakminepiece:uniform_kizaru_3_chestplate"),
            boss("sabaody", "minepiece:hody_jones", "minepiece:kiribachi", "minepiece:gold_spear"),
            boss("amazon_lily", "minepiece:boa_hancock", "minepiece:clothes_hancock_chestplate", "minepiece:yoru"),
            boss("marineford", "minepiece:akainu", "minepiece:uniform_akainu_chestplate", "hakminepiece:uniform_akainu_3_chestplate", "minepiece:amano_murakumo"),
            boss("marineford", "minepiece:aokiji", "minepiece:clothes_kuzan_chestplate", "minepiece:big_sword"),
            boss("marineford", "minepiece:kizaru", "minepiece:amano_murakumo", "minepiece:uniform_marine_seigi_chestplate", "hakminepiece:uniform_kizaru_3_chestplate"),
            boss("marineford", "minepiece:sengoku", "minepiece:uniform_marine_seigi_chestplate", "minepiece:big_sword"),
            boss("marineford", "minepiece:monkey_d_garp", "hakminepiece:clothes_garp_chestplate", "minepiece:uniform_marine_seigi_chestplate"),
            boss("marineford", "minepiece:edward_newgate", "minepiece:big_sword", "minepiece:clothes_ace_chestplate"),
            boss("marineford", "minepiece:marco", "hakminepiece:clothes_marco_helmet", "minepiece:clothes_ace_chestplate"),
            boss("marineford", "minepiece:jozu", "minepiece:big_sword", "minepiece:clothes_ace_chestplate"),
            boss("marineford", "minepiece:ace_1", "minepiece:clothes_ace_chestplate", "minepiece:pipe"),
            boss("punk_hazard", "minepiece:aokiji", "minepiece:clothes_kuzan_chestplate", "minepiece:big_sword"),
            boss("punk_hazard", "minepiece:akainu", "minepiece:uniform_akainu_chestplate", "minepiece:amano_murakumo"),
            boss("dressrosa", "minepiece:fujitora", "minepiece:clothes_fujitora_chestplate", "minepiece:big_sword"),
            boss("dressrosa", "minepiece:bellamy_new_world", "minepiece:saber", "minepiece:cutlass"),
            boss("zou", "minepiece:jack", "hakminepiece:uniform_beast_pirate_chestplate", "minepiece:hassaikai"),
            boss("whole_cake", "minepiece:charlotte_linlin", "minepiece:clothes_bigmom_helmet", "minepiece:big_sword"),
            boss("whole_cake", "minepiece:charlotte_katakuri", "minepiece:clothes_charlotte_katakuri_chestplate", "minepiece:big_sword"),
            boss("whole_cake", "minepiece:charlotte_cracker", "minepiece:shield_biscuit", "minepiece:biscuit_armor_chestplate", "minepiece:clothes_cracker_chestplate"),
            boss("whole_cake", "minepiece:charlotte_perospero", "minepiece:clothes_charlotte_katakuri_chestplate", "minepiece:big_sword"),
            boss("whole_cake", "minepiece:charlotte_snack", "minepiece:biscuit_armor_chestplate", "minepiece:big_sword"),
            boss("wano", "minepiece:kaidou", "minepiece:hassaikai", "minepiece:clothes_kaidou_chestplate", "hakminepiece:uniform_beast_pirate_chestplate"),
            boss("wano", "minepiece:king", "minepiece:clothes_king_chestplate", "minepiece:big_sword"),
            boss("wano", "minepiece:queen", "hakminepiece:uniform_beast_pirate_chestplate", "minepiece:clothes_kaidou_chestplate"),
            boss("wano", "minepiece:jack", "hakminepiece:uniform_beast_pirate_chestplate", "minepiece:hassaikai"),
            boss("wano", "minepiece:ulti", "hakminepiece:uniform_beast_pirate_chestplate", "minepiece:big_sword"),
            boss("wano", "minepiece:page_one", "hakminepiece:uniform_beast_pirate_chestplate", "minepiece:big_sword"),
            boss("wano", "minepiece:charlotte_linlin_wano_country", "minepiece:clothes_bigmom_helmet", "minepiece:hassaikai"),
            boss("wano", "minepiece:scratchmen_apoo", "minepiece:golden_stick", "minepiece:big_sword"),
            boss("wano", "minepiece:x_drake", "minepiece:big_sword", "hakminepiece:uniform_beast_pirate_chestplate"),
            boss("wano", "minepiece:kouzuki_oden", "minepiece:enma", "minepiece:ameno_habakiri", "minepiece:clothes_oden_chestplate"),
            boss("wano", "minepiece:ryuma_human", "minepiece:shusui", "minepiece:clothes_zoro_onigashima_chestplate"),
            boss("wano", "minepiece:yamato", "minepiece:hassaikai", "minepiece:clothes_yamato_chestplate"),
            boss("egghead", "minepiece:s_bear", "minepiece:clothes_kuma_chestplate", "minepiece:yoru"),
            boss("egghead", "minepiece:s_hawk", "minepiece:sword_s_hawk", "minepiece:yoru"),
            boss("egghead", "minepiece:s_shark", "minepiece:kiribachi", "minepiece:gold_spear"),
            boss("egghead", "minepiece:s_snake", "minepiece:clothes_hancock_chestplate", "minepiece:yoru"),
            boss("egghead", "hakminepiece:jaygarcia_saturn", "hakminepiece:rod_saturn", "minepiece:clothes_world_govt_chestplate"),
            boss("egghead", "hakminepiece:kizaru_clone", "hakminepiece:uniform_kizaru_3_chestplate", "minepiece:amano_murakumo"),
            boss("hachinosu", "minepiece:marshall_d_teach", "minepiece:clothes_kurohige_chestplate", "minepiece:yoru"),
            boss("hachinosu", "minepiece:shiryu", "minepiece:clothes_shiryu_chestplate", "minepiece:kitetsu_shodai"),
            boss("hachinosu", "minepiece:van_augur", "minepiece:clothes_van_augur_chestplate", "minepiece:rifle"),
            boss("hachinosu", "minepiece:jesus_burgess", "hakminepiece:clothes_burgess_chestplate", "minepiece:big_sword"),
            boss("hachinosu", "minepiece:vasco_shot", "minepiece:clothes_kurohige_chestplate", "minepiece:big_sword"),
            boss("kuraigana", "minepiece:mihawk", "minepiece:yoru", "minepiece:clothes_mihawk_chestplate"),
            boss("kuraigana", "minepiece:perona", "minepiece:perona_umbrella", "minepiece:clothes_perona_2years_chestplate"),
            boss("baltigo", "minepiece:sabo", "minepiece:pipe", "minepiece:clothes_sabo_chestplate"),
            boss("baltigo", "minepiece:sabo_flame_emperor", "minepiece:pipe", "minepiece:clothes_sabo_chestplate"),
            boss("baltigo", "minepiece:koala", "minepiece:clothes_sabo_chestplate", "minepiece:saber"),
            boss("baltigo", "minepiece:hack", "minepiece:gold_spear", "minepiece:saber"),
            boss("mariejois", "minepiece:imu", "minepiece:clothes_world_govt_chestplate", "minepiece:yoru"),
            boss("mariejois", "minepiece:red_king", "minepiece:clothes_world_govt_chestplate", "minepiece:big_sword"),
            boss("mariejois", "minepiece:ethanbaron_v_nusjuro", "hakminepiece:japanese_sword", "minepiece:clothes_v_nasujuro_chestplate"),
            boss("mariejois", "minepiece:gunko", "hakminepiece:clothes_gunko_chestplate", "minepiece:clothes_gunko_chestplate"),
            boss("mariejois", "hakminepiece:guernika_cp_0", "minepiece:clothes_cp_0_chestplate", "hakminepiece:japanese_sword"),
            boss("mariejois", "minepiece:lucci_cp_0", "minepiece:clothes_cp_0_chestplate", "minepiece:big_sword"),
            boss("mariejois", "minepiece:kaku_cp_0", "minepiece:clothes_cp_0_chestplate", "minepiece:sword_kaku"),
            boss("end_gateway", "minepiece:gol_d_roger", "minepiece:griffon", "minepiece:clothes_roger_chestplate", "hakminepiece:clothes_roger_2_chestplate"),
            boss("end_gateway", "hakminepiece:roger_2", "minepiece:griffon", "hakminepiece:clothes_roger_2_chestplate"),
            boss("end_gateway", "minepiece:scopper_gaban", "hakminepiece:axe_gaban", "hakminepiece:clothes_gaban_2_chestplate"),
            boss("end_gateway", "minepiece:shanks_four_emperors", "minepiece:griffon", "minepiece:clothes_shanks_chestplate", "hakminepiece:clothes_shanks_elbaph_chestplate"),
            boss("end_gateway", "minepiece:benn_beckman_2", "hakminepiece:clothes_benn_beckman_2_chestplate", "minepiece:rifle"),
            boss("end_gateway", "minepiece:yasopp_2", "minepiece:rifle", "minepiece:clothes_shanks_chestplate"),
            boss("elbaph", "hakminepiece:gerd", "hakminepiece:clothes_shanks_elbaph_chestplate", "minepiece:big_sword"),
            boss("elbaph", "minepiece:shanks_four_emperors", "minepiece:griffon", "hakminepiece:clothes_shanks_elbaph_chestplate"),
            boss("lodestar", "minepiece:silvers_rayleigh_old", "minepiece:clothes_rayleigh_old_chestplate", "minepiece:yoru")
    );

    /**
     * Keyed by the full namespace:path string. The merge function keeps the left, earlier, entry
     * on a duplicate key; without it toUnmodifiableMap would throw on the repeated bosses. So
     * entry("minepiece:perona") yields the thriller_bark row, never the kuraigana one.
     */
    private static final Map<String, BossEntry> BY_ID = ALL.stream()
            .collect(Collectors.toUnmodifiableMap(entry -> entry.entityId().toString(), Function.identity(), (left, right) -> left));

    /**
     * Blocks instantiation; every member is static.
     */
    private ThematicBossCatalog() {
    }

    /**
     * Lists ids in table order, from loaded namespaces only. A boss listed under two islands
     * appears twice, for example minepiece:kizaru once for sabaody and once for marineford.
     */
    public static List<String> bossIds() {
        return activeEntries().stream()
                .map(entry -> entry.entityId().toString())
                .toList();
    }

    /**
     * Uses an exact, case-sensitive island match, with none of the normalisation that entry
     * applies to boss ids. A null or unknown island yields an empty list. No island in the table
     * repeats a boss, so no id comes out twice.
     */
    public static List<String> bossIdsForIsland(String islandId) {
        return activeEntries().stream()
                .filter(entry -> entry.islandId().equals(islandId))
                .map(entry -> entry.entityId().toString())
                .toList();
    }

    /**
     * Normalises the id first, so "Kizaru" finds minepiece:kizaru. Unlike the listing methods, it
     * does not check whether the namespace is loaded, and for a duplicated boss it returns the
     * first row. A null id throws inside normalizeBossId.
     */
    public static Optional<BossEntry> entry(String bossId) {
        return Optional.ofNullable(BY_ID.get(normalizeBossId(bossId)));
    }

    /**
     * Gives the island of the first table row for the boss, so minepiece:aokiji maps to marineford
     * rather than punk_hazard. The result is empty when the id is not in the table.
     */
    public static Optional<String> preferredIslandId(String bossId) {
        return entry(bossId).map(BossEntry::islandId);
    }

    /**
     * Rebuilt on every call, querying ModList once per row. Only the namespace of the entity id is
     * checked, so a listed boss may still name drops from an absent namespace;
     * createGuaranteedDrop then skips those drops.
     */
    public static List<BossEntry> activeEntries() {
        return ALL.stream()
                .filter(entry -> isNamespaceLoaded(entry.entityId().m_135827_()))
                .toList();
    }

    /**
     * Builds a new stack on each call. The candidates are the boss's own drops in table order
     * followed by the fallback; an unknown id leaves only the fallback.
     */
    public static ItemStack createGuaranteedDrop(String bossId, RandomSource random) {
        List<ResourceLocation> candidates = new ArrayList<>();
        entry(bossId).ifPresent(entry -> candidates.addAll(entry.guaranteedDrops()));
        candidates.add(new ResourceLocation(FALLBACK_GOOD_WEAPON));

        // Start at a random candidate and wrap around until a usable item is found
        int offset = candidates.isEmpty() ? 0 : random.m_188503_(candidates.size());
        // Visits each candidate exactly once. With three candidates and an offset of 2, the
        // indices tried are 2, 0 and 1, so the first usable item after the random start wins
        // rather than always the first one listed.
        for (int i = 0; i < candidates.size(); i++) {
            ResourceLocation id = candidates.get((i + offset) % candidates.size());
            Item item = ForgeRegistries.ITEMS.getValue(id);
            // An id that resolves to null or to Items.f_41852_ is passed over, which is how drops
            // naming an unloaded mod are skipped.
            if (item == null || item == Items.f_41852_) {
                continue;
            }
            ItemStack stack = new ItemStack(item);
            // Registry hits that fail the weapon or armor test are skipped, so the returned stack
            // is always one that passed that test.
            if (!isWeaponOrArmor(id, item, stack)) {
                continue;
            }
            polishDrop(stack);
            return stack;
        }
        // Reached only when no candidate, the fallback included, both resolves and passes the
        // weapon or armor test.
        return ItemStack.f_41583_;
    }

    /**
     * Accepts on type first (ArmorItem or SwordItem) or when stack.m_41763_() is true, and
     * otherwise falls back to the id path. The path test is a plain substring match, so short
     * needles also catch longer names: "axe" accepts big_axe and axe_gaban, "stick" accepts
     * golden_stick, and "rod" accepts rod_saturn.
     */
    private static boolean isWeaponOrArmor(ResourceLocation id, Item item, ItemStack stack) {
        if (item instanceof ArmorItem || item instanceof SwordItem || stack.m_41763_()) {
            return true;
        }
        String path = id.m_135815_();
        return containsAny(path, "armor", "helmet", "chestplate", "leggings", "boots",
                "sword", "axe", "spear", "lance", "rifle", "pistol", "gun", "claw", "claws", "blade",
                "katana", "kitetsu", "enma", "habakiri", "shusui", "yoru", "griffon", "kikoku",
                "jitte", "kiribachi", "hassaikai", "masakari", "tonfa", "cutlass", "saber",
                "hook", "pipe", "umbrella", "chakram", "rod", "stick", "shield");
    }

    /**
     * Changes the given stack in place. Every drop gets one Enchantments entry at level 3, then a
     * second one at level 3 chosen by whether the stack's item is an ArmorItem. An item accepted
     * only through its path keyword, such as a chestplate that is not an ArmorItem, takes the
     * non-armor branch.
     */
    private static void polishDrop(ItemStack stack) {
        stack.m_41663_(Enchantments.f_44986_, 3);
        if (stack.m_41720_() instanceof ArmorItem) {
            stack.m_41663_(Enchantments.f_44965_, 3);
        } else {
            stack.m_41663_(Enchantments.f_44977_, 3);
        }
        // Stores a boolean true under the key minepiece_content_only_guaranteed_drop in the tag
        // returned by m_41784_, which marks the stack as a reward from this catalog.
        stack.m_41784_().m_128379_("minepiece_content_only_guaranteed_drop", true);
    }

    /**
     * The minecraft namespace counts as loaded without asking ModList; any other namespace needs a
     * loaded mod with that id.
     */
    private static boolean isNamespaceLoaded(String namespace) {
        return "minecraft".equals(namespace) || ModList.get().isLoaded(namespace);
    }

    /**
     * Parses every string eagerly, so a malformed id throws while ALL is being built. List.copyOf
     * gives each entry an unmodifiable drop list. A boss given no drops would get an empty list,
     * which leaves only the fallback in createGuaranteedDrop.
     */
    private static BossEntry boss(String islandId, String entityId, String... guaranteedDrops) {
        List<ResourceLocation> drops = new ArrayList<>();
        for (String drop : guaranteedDrops) {
            drops.add(new ResourceLocation(drop));
        }
        return new BossEntry(new ResourceLocation(entityId), islandId, List.copyOf(drops));
    }

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the default locale. An id
     * without a colon gets the minepiece namespace: "Ryuma" becomes minepiece:ryuma, while
     * "hakminepiece:Gerd" keeps its namespace as hakminepiece:gerd. Characters that
     * ResourceLocation rejects, such as a space, make the constructor throw.
     */
    private static String normalizeBossId(String bossId) {
        String lowered = bossId.toLowerCase(Locale.ROOT);
        ResourceLocation id = lowered.indexOf(':') >= 0 ? new ResourceLocation(lowered) : new ResourceLocation("minepiece", lowered);
        return id.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns true at the first needle found in the value; an empty needle list gives false.
     */
    private static boolean containsAny(String value, String... needles) {
        for (String needle : needles) {
            if (value.contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One table row. entityId is both the boss's id and its key in BY_ID, islandId groups bosses
     * for bossIdsForIsland, and guaranteedDrops holds the reward candidates in the order that
     * createGuaranteedDrop wraps through from its random start.
     */
    public record BossEntry(ResourceLocation entityId, String islandId, List<ResourceLocation> guaranteedDrops) {
    }
}
