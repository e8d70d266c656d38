// Stand-in (stubs/): two parents bred, and the player who caused it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's event also holds the child, which listeners may replace.
 */
public class BabyEntitySpawnEvent extends Event {
    private final Mob parentA, parentB;
    private final Player causedBy;

    public BabyEntitySpawnEvent(Mob parentA, Mob parentB, Player causedBy) {
        this.parentA = parentA;
        this.parentB = parentB;
        this.causedBy = causedBy;
    }

    public Mob getParentA() { return parentA; }
    public Mob getParentB() { return parentB; }
    public Player getCausedByPlayer() { return causedBy; }
}
