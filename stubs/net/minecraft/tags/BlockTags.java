// Stand-in (stubs/): the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13106_ = TagKey.create("minecraft:logs");
    public static final TagKey<Block> f_13035_ = TagKey.create("minecraft:leaves");
    public static final TagKey<Block> f_13061_ = TagKey.create("minecraft:base_stone_overworld");
    public static final TagKey<Block> f_13062_ = TagKey.create("minecraft:base_stone_nether");
    public static final TagKey<Block> f_144282_ = TagKey.create("minecraft:mineable/pickaxe");

    private BlockTags() {}
}
