// Stand-in (stubs/): an item kind and the properties it was made with.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public static class Properties {
        int maxStackSize = 64, maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean edible;
        Item remainder;
        TagKey<Block> mineable;

        public Properties m_41487_(int n) { maxStackSize = n; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
        public Properties durability(int n) { maxDamage = n; maxStackSize = 1; return this; }
        public Properties edible() { edible = true; return this; }
        public Properties craftRemainder(Item item) { remainder = item; return this; }
        public Properties mines(TagKey<Block> blocks) { mineable = blocks; return this; }
    }

    private final Properties props;

    public Item(Properties props) { this.props = props; }

    public Item m_5456_() { return this; }

    /**
     * Always passes; Minecraft starts eating when the item is edible.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /**
     * Always false, where Minecraft glints enchanted stacks.
     */
    public boolean m_5812_(ItemStack stack) { return false; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public int getMaxStackSize() { return props.maxStackSize; }
    public Rarity getRarity() { return props.rarity; }
    public int getMaxDamage() { return props.maxDamage; }
    public boolean isEdible() { return props.edible; }
    public boolean hasCraftingRemainingItem() { return props.remainder != null; }
    public boolean isCorrectToolForDrops(BlockState state) { return props.mineable != null && state.m_204336_(props.mineable); }
}
