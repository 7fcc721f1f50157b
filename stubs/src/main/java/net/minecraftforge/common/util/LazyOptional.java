// Stand-in for Forge's LazyOptional: resolves its supplier once, on first use.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    /**
     * A supplier that returns null leaves this empty here, where Forge throws; isPresent and map
     * also resolve at once, where Forge's stay lazy.
     */
    private synchronized T resolve() {
        if (!resolved && supplier != null) {
            value = supplier.get();
            resolved = true;
        }
        return value;
    }

    public boolean isPresent() {
        return resolve() != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T current = resolve();
        if (current != null)
            consumer.accept(current);
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T current = resolve();
        if (current == null)
            return empty();
        U mapped = mapper.apply(current);
        return mapped == null ? empty() : of(() -> mapped);
    }

    public T orElse(T other) {
        T current = resolve();
        return current != null ? current : other;
    }
}
