// Stand-in (stubs/): a block's extra data holder.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
