// Stand-in (stubs/): a hostile mob of its own kind.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public Creeper(Level level) { super(level); }
}
