/*
 * Holds the fixed list of island discs that OnePieceGeography scans for point and box queries and
 * that byId searches by id. Centres sit on a 1300-block grid at ±650, ±1950 and ±3250 on each
 * axis, filled row by row from Z -3250, each row running the opposite way to the one before. The
 * last row holds four islands, so (-1950, 3250) and (-3250, 3250) stay empty. With radii of 220 or
 * 240, neighbouring shores stay at least 1300 - 240 - 240 = 820 blocks apart, so no two discs
 * overlap and a point lies in at most one island.
 */
package br.com.zalrerix.ompworld.worldgen;

import java.util.List;
import java.util.Optional;

/**
 * The world's unique islands, one per island id used by the boss catalog, laid out on a grid
 * inside the world radius.
 */
public final class UniqueIslandCatalog {
    /**
     * The furthest shore reaches 3250 + 240 = 3490 on either axis, inside OmpWorld's radius of
     * 5000, so a point such as X 4950 lies outside every island. List.of keeps the order shown and
     * rejects changes.
     */
    private static final List<IslandDefinition> ISLANDS = List.of(
            island("starter_east_blue", "Starter Island", "east_blue", -3250, -3250, 240),
            island("goat_island", "Goat Island", "east_blue", -1950, -3250, 220),
            island("shells_town", "Shells Town", "east_blue", -650, -3250, 220),
            island("organ_islands", "Organ Islands", "east_blue", 650, -3250, 240),
            island("gecko_islands", "Gecko Islands", "east_blue", 1950, -3250, 220),
            island("baratie", "Baratie", "east_blue", 3250, -3250, 220),
            island("conomi_islands", "Conomi Islands", "east_blue", 3250, -1950, 240),
            island("polestar_islands", "Polestar Islands", "east_blue", 1950, -1950, 220),
            island("cactus_island", "Cactus Island", "paradise", 650, -1950, 220),
            island("little_garden", "Little Garden", "paradise", -650, -1950, 240),
            island("drum", "Drum Island", "paradise", -1950, -1950, 220),
            island("alabasta", "Alabasta", "paradise", -3250, -1950, 220),
            island("jaya", "Jaya", "paradise", -3250, -650, 240),
            island("skypiea", "Skypiea", "paradise", -1950, -650, 220),
            island("long_ring_long_land", "Long Ring Long Land", "paradise", -650, -650, 220),
            island("water_7", "Water 7", "paradise", 650, -650, 240),
            island("enies_lobby", "Enies Lobby", "paradise", 1950, -650, 220),
            island("thriller_bark", "Thriller Bark", "paradise", 3250, -650, 220),
            island("sabaody", "Sabaody Archipelago", "paradise", 3250, 650, 240),
            island("amazon_lily", "Amazon Lily", "paradise", 1950, 650, 220),
            island("marineford", "Marineford", "paradise", 650, 650, 220),
            island("punk_hazard", "Punk Hazard", "new_world", -650, 650, 240),
            island("dressrosa", "Dressrosa", "new_world", -1950, 650, 220),
            island("zou", "Zou", "new_world", -3250, 650, 220),
            island("whole_cake", "Whole Cake Island", "new_world", -3250, 1950, 240),
            island("wano", "Wano Country", "new_world", -1950, 1950, 220),
            island("egghead", "Egghead", "new_world", -650, 1950, 220),
            island("hachinosu", "Hachinosu", "new_world", 650, 1950, 240),
            island("kuraigana", "Kuraigana Island", "new_world", 1950, 1950, 220),
            island("baltigo", "Baltigo", "new_world", 3250, 1950, 220),
            island("mariejois", "Mary Geoise", "red_line", 3250, 3250, 240),
            island("end_gateway", "End Gateway", "new_world", 1950, 3250, 220),
            island("elbaph", "Elbaph", "new_world", 650, 3250, 220),
            island("lodestar", "Lodestar Island", "new_world", -650, 3250, 240)
    );

    private UniqueIslandCatalog() {
    }

    /**
     * Callers get the catalog list itself, unmodifiable and in declared order; with no overlapping
     * discs, the order never decides which island islandAt returns.
     */
    public static List<IslandDefinition> all() {
        return ISLANDS;
    }

    /**
     * A linear scan with an exact, case-sensitive match; every id is distinct, so at most one
     * entry matches, and an unknown id gives an empty Optional.
     */
    public static Optional<IslandDefinition> byId(String id) {
        return ISLANDS.stream().filter(island -> island.id().equals(id)).findFirst();
    }

    private static IslandDefinition island(String id, String displayName, String region, int centerX, int centerZ, int radius) {
        return new IslandDefinition(id, displayName, region, centerX, centerZ, radius);
    }
}
