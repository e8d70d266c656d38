// Stand-in (stubs/): a projectile and its owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's class is abstract.
 */
public class Projectile extends Entity {
    private Entity owner;

    public Projectile(Level level) { super(level); }

    public Entity m_19749_() { return owner; }

    public void setOwner(Entity owner) { this.owner = owner; }
}
