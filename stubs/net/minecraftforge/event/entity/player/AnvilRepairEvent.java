// Stand-in (stubs/): an anvil result taken, with the chance the anvil gets damaged.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class AnvilRepairEvent extends PlayerEvent {
    private float breakChance = 0.12f;

    public AnvilRepairEvent(Player player) { super(player); }

    public float getBreakChance() { return breakChance; }
    public void setBreakChance(float c) { breakChance = c; }
}
