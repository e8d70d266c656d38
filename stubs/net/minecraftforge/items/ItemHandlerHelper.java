// Stand-in (stubs/): gives a stack to a player's inventory.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {}

    /**
     * What does not fit is lost here, whereas Forge drops it in the world, and no pickup sound
     * plays.
     */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (!stack.m_41619_()) player.inventory.add(stack);
    }
}
