// Stand-in (stubs/): an experience orb and its value.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level);
        setPos(x, y, z);
        this.value = value;
        width = height = 0.5f;
    }

    public int m_20801_() { return value; }

    /**
     * One orb takes the whole amount; Minecraft splits it into several orbs.
     */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) level.m_7967_(new ExperienceOrb(level, pos.x(), pos.y(), pos.z(), amount));
    }
}
