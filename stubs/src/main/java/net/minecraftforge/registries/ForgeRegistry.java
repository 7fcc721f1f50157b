// Stand-in for Forge's ForgeRegistry: ids to values and back, in registration order.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new HashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return ids.get(value);
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        return values.get(id);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return values.containsKey(id);
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        V old = values.putIfAbsent(id, value);
        if (old != null && old != value)
            throw new IllegalStateException("The name " + id + " has been registered twice in " + key);
        // A value already held under another id is accepted and re-mapped here, unlike Forge,
        // which rejects registering one object twice.
        ids.put(value, id);
    }
}
