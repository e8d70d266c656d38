// Stand-in (stubs/): a key into a registry, compared by value.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> create(String registry, String id) {
        return new ResourceKey<>(new ResourceLocation(registry), new ResourceLocation(id));
    }
}
