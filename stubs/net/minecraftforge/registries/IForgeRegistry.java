// Stand-in (stubs/): a registry of values by id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation id, V value);

    V getValue(ResourceLocation id);

    void clear();
}
