// Stand-in for FML's ModList: the loaded mods by id.
package net.minecraftforge.fml;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.forgespi.language.IModInfo;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new ConcurrentHashMap<>();

    /**
     * Forge fills its list from the mods found at launch and has no add or markLoaded; here two
     * entries are fixed.
     */
    private ModList() {
        add("minecraft", "1.20.1");
        add("forge", "47.2.0");
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public void add(String modId, String version) {
        mods.putIfAbsent(modId, new ModContainer(new IModInfo(version)));
    }

    public void markLoaded(String modId) {
        add(modId, "0");
    }
}
