// Stand-in (stubs/): the item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_13168_ = TagKey.create("minecraft:planks");

    private ItemTags() {}
}
