// Stand-in (stubs/): a catch reeled in, with its stacks.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * No rod damage here, unlike Forge's event.
 */
public class ItemFishedEvent extends PlayerEvent {
    private final NonNullList<ItemStack> drops = new NonNullList<>();

    public ItemFishedEvent(Player player, List<ItemStack> stacks) {
        super(player);
        drops.addAll(stacks);
    }

    public NonNullList<ItemStack> getDrops() { return drops; }
}
