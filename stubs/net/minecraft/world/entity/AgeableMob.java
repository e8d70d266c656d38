// Stand-in (stubs/): a mob that can be a baby and breed.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    public boolean baby;

    protected AgeableMob(Level level) { super(level); }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    public void m_6863_(boolean b) { baby = b; }
}
