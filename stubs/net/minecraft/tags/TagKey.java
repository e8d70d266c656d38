// Stand-in (stubs/): a named tag; the host binds its members, as a data pack would.
package net.minecraft.tags;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceLocation location;
    private final Set<Object> members = new HashSet<>();

    private TagKey(ResourceLocation location) { this.location = location; }

    public static <T> TagKey<T> create(String id) { return new TagKey<>(new ResourceLocation(id)); }

    public ResourceLocation location() { return location; }

    public TagKey<T> bind(Object... values) {
        Collections.addAll(members, values);
        return this;
    }

    public boolean contains(Object value) { return members.contains(value); }
}
