// Stand-in for Minecraft's numeric NBT tags (byte, short, int, long, double), one record with its type id.
package net.minecraft.nbt;

public record NumericTag(byte type, Number value) implements Tag {
    @Override
    public byte m_7060_() {
        return type;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }
}
