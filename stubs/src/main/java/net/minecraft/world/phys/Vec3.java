// Stand-in for Minecraft.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
    /**
     * A zero-length vector gives NaN components here, while Minecraft's normalize returns the zero
     * vector for very short vectors.
     */
    public Vec3 normalize() { return scale(1.0 / Math.sqrt(x * x + y * y + z * z)); }
}
