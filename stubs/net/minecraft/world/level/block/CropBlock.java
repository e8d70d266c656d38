// Stand-in (stubs/): a crop, ripe at age 7.
package net.minecraft.world.level.block;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    /**
     * Fixed drop at every age, unlike Minecraft.
     */
    public CropBlock(ItemStack drop) { super(0, false, drop); }

    public BlockState stateForAge(int age) { return new BlockState(this, age); }

    public boolean m_52307_(BlockState state) { return state.age >= 7; }
}
