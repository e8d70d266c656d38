// Stand-in (stubs/): a double x/y/z vector.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public record Vec3(double x, double y, double z) {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public static Vec3 m_82512_(Vec3i p) { return new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5); }

    public Vec3 m_82490_(double k) { return new Vec3(x * k, y * k, z * k); }

    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }

    public Vec3 m_82546_(Vec3 v) { return new Vec3(x - v.x, y - v.y, z - v.z); }

    public double m_82553_() { return Math.sqrt(x * x + y * y + z * z); }
}
