// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7D;
    private double lerpTarget = size;

    public double m_6347_() {
        return centerX;
    }

    public double m_6345_() {
        return centerZ;
    }

    public double m_61959_() {
        return size;
    }

    public double m_61961_() {
        return lerpTarget;
    }

    public void m_61949_(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void m_61917_(double size) {
        this.size = size;
        lerpTarget = size;
    }

    public void lerpSizeBetween(double from, double to) {
        // Unlike Minecraft, takes no duration and never moves the size toward the target.
        size = from;
        lerpTarget = to;
    }
}
