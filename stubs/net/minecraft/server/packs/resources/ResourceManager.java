// Stand-in (stubs/): finds a resource by id.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<Resource> m_213713_(ResourceLocation id);
}
