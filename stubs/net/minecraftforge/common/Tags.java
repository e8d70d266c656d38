// Stand-in (stubs/): Forge's common tags the mod reads.
package net.minecraftforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Tags {
    private Tags() {}

    public static final class Blocks {
        public static final TagKey<Block> ORES = TagKey.create("forge:ores");
    }

    public static final class Items {
        public static final TagKey<Item> INGOTS = TagKey.create("forge:ingots");
        public static final TagKey<Item> NUGGETS = TagKey.create("forge:nuggets");
        public static final TagKey<Item> GEMS = TagKey.create("forge:gems");
        public static final TagKey<Item> STORAGE_BLOCKS = TagKey.create("forge:storage_blocks");
    }
}
