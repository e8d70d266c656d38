// Stand-in (stubs/): an arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's class is abstract.
 */
public class AbstractArrow extends Projectile {
    public AbstractArrow(Level level) { super(level); width = height = 0.5f; }
}
