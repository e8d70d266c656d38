// Stand-in (stubs/): the registries the mod adds to.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    /**
     * Forge offers many registries here, but this stub has only the item registry, held in a plain
     * map.
     */
    public static final IForgeRegistry<Item> ITEMS = registry();

    private ForgeRegistries() {}

    public static List<IForgeRegistry<?>> all() { return List.of(ITEMS); }

    private static <V> IForgeRegistry<V> registry() {
        Map<ResourceLocation, V> values = new HashMap<>();
        return new IForgeRegistry<>() {
            public void register(ResourceLocation id, V value) {
                if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
            }

            public V getValue(ResourceLocation id) { return values.get(id); }

            public void clear() { values.clear(); }
        };
    }
}
