// Stand-in for Minecraft's GameRules: registered keys and one world's values.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new HashMap<>();
    public static final Key<BooleanValue> f_46154_ = m_46189_("disableRaids", Category.MOBS, BooleanValue.m_46250_(false));

    private final Map<Key<?>, Object> values = new HashMap<>();

    public static synchronized <T> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name);
        if (TYPES.putIfAbsent(key, type) != null)
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> key) {
        Type<?> type;
        synchronized (GameRules.class) {
            type = TYPES.get(key);
        }
        if (type == null)
            throw new IllegalArgumentException("Unregistered game rule " + key.id);
        // Minecraft fills every registered rule when a GameRules is built and returns null for
        // others; this stub throws for unregistered keys and creates values on first read.
        return (T) values.computeIfAbsent(key, k -> type.factory.get());
    }

    public int m_46215_(Key<IntegerValue> key) {
        return m_46170_(key).m_46288_();
    }

    public enum Category {
        PLAYER,
        MOBS,
        SPAWNING,
        DROPS,
        UPDATES,
        CHAT,
        MISC
    }

    public record Key<T>(String id) {
    }

    public static final class Type<T> {
        private final Supplier<T> factory;

        private Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public static final class BooleanValue {
        private boolean value;

        private BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        public boolean m_46223_() {
            return value;
        }

        public void m_46246_(boolean value, MinecraftServer server) {
            // Ignores the server; Minecraft uses it to run the rule's change callback.
            this.value = value;
        }
    }

    public static final class IntegerValue {
        private int value;

        private IntegerValue(int value) {
            this.value = value;
        }

        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }

        public int m_46288_() {
            return value;
        }

        public void m_151489_(int value, MinecraftServer server) {
            this.value = value;
        }
    }
}
