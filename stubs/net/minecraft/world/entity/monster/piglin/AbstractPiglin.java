// Stand-in (stubs/): a piglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's class is abstract.
 */
public class AbstractPiglin extends Monster {
    public AbstractPiglin(Level level) { super(level); }
}
