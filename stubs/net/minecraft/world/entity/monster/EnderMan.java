// Stand-in (stubs/): a hostile mob of its own kind.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(Level level) { super(level); }
}
