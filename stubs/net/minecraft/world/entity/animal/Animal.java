// Stand-in (stubs/): a breedable animal; its offspring is a new animal of the same class.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.level.Level;

public class Animal extends AgeableMob {
    public Animal(Level level) { super(level); }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        try {
            return getClass().getConstructor(Level.class).newInstance(level);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
