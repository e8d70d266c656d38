// Stand-in (stubs/): a block kind: hardness, whether it needs the right tool, and what it drops.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final float destroySpeed;
    public final boolean requiresCorrectTool;
    private final ItemStack drop;

    public Block(float destroySpeed, boolean requiresCorrectTool, ItemStack drop) {
        this.destroySpeed = destroySpeed;
        this.requiresCorrectTool = requiresCorrectTool;
        this.drop = drop;
    }

    public BlockState m_49966_() { return new BlockState(this, 0); }

    /**
     * One fixed drop whatever the tool, where Minecraft rolls the loot table.
     */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be, Entity breaker, ItemStack tool) {
        List<ItemStack> out = new ArrayList<>();
        ItemStack d = state.m_60734_().drop;
        if (!d.m_41619_()) out.add(d.m_41777_());
        return out;
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        // Centred, no doTileDrops check; Minecraft jitters the spot and checks it.
        ItemEntity e = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
        e.pickupDelay = 10;
        level.m_7967_(e);
    }
}
