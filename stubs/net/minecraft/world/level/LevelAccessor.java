// Stand-in (stubs/): a level as block events see it.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
