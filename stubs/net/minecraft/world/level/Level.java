// Stand-in (stubs/): a level: side, game time, entities, placed blocks, recipes and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    public long gameTime;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final RecipeManager recipes = new RecipeManager();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }

    public long m_46467_() { return gameTime; }

    public RecipeManager m_7465_() { return recipes; }

    /**
     * Null where nothing is placed; Minecraft gives air.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    /**
     * Records the sound alone; position, volume, pitch and player are ignored.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.m_20191_().intersects(box)) out.add(type.cast(e));
        return out;
    }

    /** True when no placed block stands above the position. */
    public boolean m_45527_(BlockPos pos) {
        // Any placed block counts, even glass, where Minecraft uses the sky-light level.
        for (BlockPos b : blocks.keySet()) if (b.getX() == pos.getX() && b.getZ() == pos.getZ() && b.getY() > pos.getY()) return false;
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = blocks.remove(pos);
        if (state == null) return false;
        if (drop) Block.m_49874_(state, null, pos, null, breaker, null).forEach(s -> Block.m_49840_(this, pos, s));
        return true;
    }

    public boolean m_7967_(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) return false;
        entities.add(e);
        return true;
    }

    public List<ItemEntity> items() { return m_45976_(ItemEntity.class, new AABB(-1e9, -1e9, -1e9, 1e9, 1e9, 1e9)); }
}
