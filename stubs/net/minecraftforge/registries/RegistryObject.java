// Stand-in (stubs/): a registered value, present once its registry has fired.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Compared by identity here; Forge's compares by id.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id, T value) {
        this.id = id;
        this.value = value;
    }

    /** A value that needs no registration (the loader's own). */
    public static <T> RegistryObject<T> present(ResourceLocation id, T value) { return new RegistryObject<>(id, value); }

    public ResourceLocation getId() { return id; }

    public boolean isPresent() { return value != null; }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
