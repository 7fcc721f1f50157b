// Stand-in for Minecraft's RangedAttribute: values are clamped into [min, max].
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double min;
    private final double max;

    /**
     * Unlike Minecraft, accepts min above max or an out-of-range default without throwing.
     */
    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    double sanitize(double value) {
        return Double.isNaN(value) ? min : Math.min(Math.max(value, min), max);
    }
}
