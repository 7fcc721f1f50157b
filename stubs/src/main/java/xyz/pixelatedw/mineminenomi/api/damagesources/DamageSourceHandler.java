// Stand-in for Mine Mine no Mi's DamageSourceHandler.
package xyz.pixelatedw.mineminenomi.api.damagesources;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class DamageSourceHandler implements IDamageSourceHandler {
    private final Map<NuDamageValue, Float> damageValues = new LinkedHashMap<>();
    private final Map<AbilityCore<?>, Float> abilityPiercing = new HashMap<>();
    private final Map<AbilityCore<?>, CompoundTag> tags = new HashMap<>();
    private float globalPiercing;
    private boolean bypassingLogia;
    private boolean bypassingFriendly;
    private boolean unavoidable;

    public boolean isInitialized() {
        return !damageValues.isEmpty();
    }

    public Set<Map.Entry<NuDamageValue, Float>> getDamageValues() {
        return damageValues.entrySet();
    }

    public void addDamage(float damage, NuDamageValue value) {
        damageValues.merge(value, damage, Float::sum);
    }

    public float getAbilityPiercing(AbilityCore<?> core) {
        return abilityPiercing.getOrDefault(core, 0.0F);
    }

    public void addAbilityPiercing(float piercing, AbilityCore<?> core) {
        abilityPiercing.merge(core, piercing, Float::sum);
    }

    public float getGlobalPiercing() {
        return globalPiercing;
    }

    public void addGlobalPiercing(float piercing) {
        globalPiercing += piercing;
    }

    public Map<AbilityCore<?>, CompoundTag> getTags() {
        return tags;
    }

    public boolean isBypassingLogia() {
        return bypassingLogia;
    }

    public void bypassLogia() {
        bypassingLogia = true;
    }

    public boolean isBypassingFriendly() {
        return bypassingFriendly;
    }

    public void bypassFriendly() {
        bypassingFriendly = true;
    }

    public boolean isUnavoidable() {
        return unavoidable;
    }

    public void setUnavoidable() {
        unavoidable = true;
    }

    public boolean hasElement(SourceElement element) {
        return damageValues.keySet().stream().anyMatch(value -> value.element() == element);
    }

    public boolean hasHakiNature(SourceHakiNature nature) {
        return damageValues.keySet().stream().anyMatch(value -> value.hakiNature() == nature);
    }

    public boolean hasType(SourceType type) {
        return damageValues.keySet().stream().anyMatch(value -> value.types().contains(type));
    }
}
