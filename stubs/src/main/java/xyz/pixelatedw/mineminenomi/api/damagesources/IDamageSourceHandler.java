// Stand-in for Mine Mine no Mi's IDamageSourceHandler.
package xyz.pixelatedw.mineminenomi.api.damagesources;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public interface IDamageSourceHandler {
    Map<DamageSource, IDamageSourceHandler> HANDLERS = Collections.synchronizedMap(new WeakHashMap<>());

    static IDamageSourceHandler getHandler(DamageSource source) {
        return HANDLERS.computeIfAbsent(source, key -> new DamageSourceHandler());
    }

    boolean isInitialized();

    Set<Map.Entry<NuDamageValue, Float>> getDamageValues();

    void addDamage(float damage, NuDamageValue value);

    float getAbilityPiercing(AbilityCore<?> core);

    void addAbilityPiercing(float piercing, AbilityCore<?> core);

    float getGlobalPiercing();

    void addGlobalPiercing(float piercing);

    Map<AbilityCore<?>, CompoundTag> getTags();

    boolean isBypassingLogia();

    void bypassLogia();

    boolean isBypassingFriendly();

    void bypassFriendly();

    boolean isUnavoidable();

    void setUnavoidable();

    boolean hasElement(SourceElement element);

    boolean hasHakiNature(SourceHakiNature nature);

    boolean hasType(SourceType type);

    // Each value is its own share of the damage, even when two carry the same data.
    final class NuDamageValue {
        private final AbilityCore<?> ability;
        private final SourceElement element;
        private final SourceHakiNature hakiNature;
        private final List<SourceType> types;

        public NuDamageValue(@Nullable AbilityCore<?> ability, SourceElement element, SourceHakiNature hakiNature,
                List<SourceType> types) {
            this.ability = ability;
            this.element = element;
            this.hakiNature = hakiNature;
            this.types = List.copyOf(types);
        }

        @Nullable
        public AbilityCore<?> ability() {
            return ability;
        }

        public SourceElement element() {
            return element;
        }

        public SourceHakiNature hakiNature() {
            return hakiNature;
        }

        public List<SourceType> types() {
            return types;
        }
    }
}
