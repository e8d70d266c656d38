// Stand-in (stubs/): the damage type tags the mod reads, IS_FIRE bound to the fire damage types.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
    /**
     * Minecraft's tag also has on_fire and fireball.
     */
    public static final TagKey<DamageType> f_268745_ = TagKey.<DamageType>create("minecraft:is_fire")
            .bind(DamageTypes.IN_FIRE, DamageTypes.LAVA);

    private DamageTypeTags() {}
}
