// Stand-in (stubs/): a dropped item stack with its pick-up delay.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    public int pickupDelay;

    /**
     * Unlike Minecraft, no random starting motion is given to the item.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level);
        setPos(x, y, z);
        this.stack = stack;
        width = height = 0.25f;
    }

    public ItemStack m_32055_() { return stack; }

    public boolean m_32063_() { return pickupDelay > 0; }
}
