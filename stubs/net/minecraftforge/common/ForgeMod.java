// Stand-in (stubs/): Forge's own attributes.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    /**
     * Already bound here; Forge's objects are filled only once registries load.
     */
    public static final RegistryObject<Attribute> SWIM_SPEED = RegistryObject.present(new ResourceLocation("forge", "swim_speed"), new Attribute(1.0));
    public static final RegistryObject<Attribute> BLOCK_REACH = RegistryObject.present(new ResourceLocation("forge", "block_reach"), new Attribute(4.5));
    public static final RegistryObject<Attribute> ENTITY_REACH = RegistryObject.present(new ResourceLocation("forge", "entity_reach"), new Attribute(3.0));

    private ForgeMod() {}
}
