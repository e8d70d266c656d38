// Stand-in (stubs/): a placed block's kind and age.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    public final int age;

    public BlockState(Block block, int age) {
        this.block = block;
        this.age = age;
    }

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }

    public Block m_60734_() { return block; }

    public float m_60800_(BlockGetter level, BlockPos pos) { return block.destroySpeed; }
}
