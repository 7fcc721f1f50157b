// Stand-in for Forge's Capability: one instance per capability type name.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public <R> LazyOptional<R> orEmpty(Capability<R> requested, LazyOptional<T> instance) {
        return this == requested ? instance.cast() : LazyOptional.empty();
    }
}
