// Stand-in (stubs/): an entity's level, id, position, motion, air, flags and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    protected Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 motion = Vec3.ZERO;
    public boolean f_19812_;
    public int f_19797_;
    private final CompoundTag persistentData = new CompoundTag();
    private int air = 300;
    public boolean underWater, shiftKeyDown, sprinting;
    public int ticksFrozen;
    public float width = 0.6f, height = 1.8f;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public UUID m_20148_() { return uuid; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /**
     * The eye sits at 0.85 of the height for every entity, 1.53 for a player, where Minecraft's
     * standing player uses 1.62.
     */
    public double m_20188_() { return y + height * 0.85; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /**
     * Rotation is dropped here; Minecraft's moveTo also sets it.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }

    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public Vec3 m_20184_() { return motion; }

    public void m_20256_(Vec3 v) { motion = v; }

    public boolean m_5842_() { return underWater; }
    public int m_20146_() { return air; }
    public void m_20301_(int n) { air = n; }
    public int m_6062_() { return 300; }

    public boolean m_6144_() { return shiftKeyDown; }
    public boolean m_20142_() { return sprinting; }

    public void m_146917_(int n) { ticksFrozen = n; }

    public CompoundTag getPersistentData() { return persistentData; }
}
