/*
 * Holds the namespaces, mod ids and class-name prefixes of the Mine Piece mod family and answers
 * membership checks against them. Each optional addon's boss list is returned only when Forge's
 * mod list reports that addon as loaded. Class names are compared by lowercased prefix to decide
 * whether a screen or a menu belongs to the family. All data is constant and every method is
 * static.
 */
package br.com.zalrerix.minepiececontentonly.boss;

import br.com.zalrerix.minepiececontentonly.MinePieceContentOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

public final class MinePieceContentCatalog {
    /**
     * Namespace set that isMinePieceNamespace checks exactly and case-sensitively; it also
     * supplies the package prefixes that isMinePieceMenu matches.
     */
    private static final Set<String> FAMILY_NAMESPACES = Set.of(
            "minepiece",
            "hakminepiece",
            "ultimateminepiece",
            "minepieceaddon",
            "minepiece_w",
            "minepiecew"
    );

    /**
     * Addons that logLoadedAddons checks and reports; neither the base "minepiece" id nor
     * "minepiecew" is listed here.
     */
    private static final List<String> OPTIONAL_ADDON_MOD_IDS = List.of(
            "hakminepiece",
            "ultimateminepiece",
            "minepieceaddon",
            "minepiece_w"
    );

    /**
     * These entries are matched against lowercased class names, so they must stay lowercase to
     * ever match.
     */
    private static final List<String> CLIENT_SCREEN_CLASS_PREFIXES = List.of(
            "net.mcreator.minepiece.client.",
            "net.mcreator.hakminepiece.client.",
            "net.mcreator.ultimateminepiece.client.",
            "net.mcreator.minepieceaddon.client.",
            "net.mcreator.minepiece_w.client.",
            "net.mcreator.minepiecew.client."
    );

    /**
     * Returned only when hakminepiece is loaded.
     */
    private static final List<ResourceLocation> HAKMINEPIECE_BOSSES = List.of(
            id("hakminepiece", "crocodile"),
            id("hakminepiece", "crocodile_cross_guild"),
            id("hakminepiece", "gerd"),
            id("hakminepiece", "rocks"),
            id("hakminepiece", "roger_2"),
            id("hakminepiece", "strawberry"),
            id("hakminepiece", "guernika_cp_0"),
            id("hakminepiece", "luffy_film_red"),
            id("hakminepiece", "jaygarcia_saturn"),
            id("hakminepiece", "kizaru_clone")
    );

    /**
     * Returned only when minepieceaddon is loaded.
     */
    private static final List<ResourceLocation> MINEPIECEADDON_BOSSES = List.of(
            id("minepieceaddon", "luffy_ssg"),
            id("minepieceaddon", "zoro_ssg"),
            id("minepieceaddon", "sanji_ssg")
    );

    /**
     * Returned with the bosses only when ultimateminepiece is loaded.
     */
    private static final List<ResourceLocation> ULTIMATE_MINEPIECE_ENTITIES = List.of(
            id("ultimateminepiece", "rayleigh_shopkeeper")
    );

    private MinePieceContentCatalog() {
    }

    /**
     * Logs the loaded addons in list order, joined by commas, or logs a single "none" line when no
     * addon is loaded.
     */
    public static void logLoadedAddons() {
        List<String> loaded = OPTIONAL_ADDON_MOD_IDS.stream()
                .filter(MinePieceContentCatalog::isLoaded)
                .toList();
        if (loaded.isEmpty()) {
            MinePieceContentOnly.LOGGER.info("Mine Piece optional addons: none loaded.");
            return;
        }

        MinePieceContentOnly.LOGGER.info("Mine Piece optional addons loaded: {}.", String.join(", ", loaded));
    }

    public static boolean isLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    /**
     * Appends each loaded addon's list in the fixed order hakminepiece, minepieceaddon,
     * ultimateminepiece and returns an unmodifiable copy, which is empty when none of them is
     * loaded.
     */
    public static List<ResourceLocation> optionalBossEntityIds() {
        List<ResourceLocation> bosses = new ArrayList<>();
        if (isLoaded("hakminepiece")) {
            bosses.addAll(HAKMINEPIECE_BOSSES);
        }
        if (isLoaded("minepieceaddon")) {
            bosses.addAll(MINEPIECEADDON_BOSSES);
        }
        if (isLoaded("ultimateminepiece")) {
            bosses.addAll(ULTIMATE_MINEPIECE_ENTITIES);
        }
        return List.copyOf(bosses);
    }

    /**
     * Case-insensitive prefix test; a null name gives false.
     */
    public static boolean isMinePieceClientScreen(String className) {
        if (className == null) {
            return false;
        }
        String normalized = className.toLowerCase(Locale.ROOT);
        return CLIENT_SCREEN_CLASS_PREFIXES.stream().anyMatch(normalized::startsWith);
    }

    /**
     * Accepts names under a family namespace's world.inventory package, such as
     * "net.mcreator.minepiece.world.inventory.Foo", which matches once it is lowercased.
     */
    public static boolean isMinePieceMenu(String className) {
        if (className == null) {
            return false;
        }
        String normalized = className.toLowerCase(Locale.ROOT);
        return FAMILY_NAMESPACES.stream()
                .anyMatch(id -> normalized.startsWith("net.mcreator." + id + ".world.inventory."));
    }

    /**
     * Unlike the class-name checks, this compares the namespace exactly, so "MinePiece" is not a
     * member.
     */
    public static boolean isMinePieceNamespace(String namespace) {
        return FAMILY_NAMESPACES.contains(namespace);
    }

    private static ResourceLocation id(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }
}
