// Stand-in for Forge's ForgeHooks and LootModifierManager: global loot modifiers from every mod's data.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public final class ForgeHooks {
    private static final List<IGlobalLootModifier> LOOT_MODIFIERS = new ArrayList<>();

    private ForgeHooks() {
    }

    /**
     * Forge reads these lists from data packs and reloads them along with the packs; here they are
     * read from classpath resources once per call, in the order the class loader returns them.
     */
    public static synchronized void loadLootModifiers(ClassLoader loader) {
        Set<ResourceLocation> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> lists = loader.getResources("data/forge/loot_modifiers/global_loot_modifiers.json");
            while (lists.hasMoreElements()) {
                JsonObject list = read(lists.nextElement()).getAsJsonObject();
                if (list.has("replace") && list.get("replace").getAsBoolean())
                    names.clear();
                list.getAsJsonArray("entries").forEach(entry -> names.add(new ResourceLocation(entry.getAsString())));
            }
            List<IGlobalLootModifier> loaded = new ArrayList<>();
            for (ResourceLocation name : names) {
                URL file = loader.getResource("data/" + name.m_135827_() + "/loot_modifiers/" + name.m_135815_() + ".json");
                if (file == null)
                    throw new IllegalStateException("Missing loot modifier " + name);
                JsonObject json = read(file).getAsJsonObject();
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
                if (codec == null)
                    throw new IllegalStateException("Unknown loot modifier type " + type + " in " + name);
                loaded.add(codec.decode(json));
            }
            LOOT_MODIFIERS.clear();
            LOOT_MODIFIERS.addAll(loaded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized List<IGlobalLootModifier> lootModifiers() {
        return Collections.unmodifiableList(new ArrayList<>(LOOT_MODIFIERS));
    }

    /**
     * Forge's modifyLoot also takes the id of the loot table being rolled; this one takes none.
     */
    public static ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (IGlobalLootModifier modifier : lootModifiers())
            generatedLoot = modifier.apply(generatedLoot, context);
        return generatedLoot;
    }

    private static JsonElement read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
