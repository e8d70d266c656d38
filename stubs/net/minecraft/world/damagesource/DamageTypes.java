// Stand-in (stubs/): damage type keys; MAGIC and INDIRECT_MAGIC under the names the mod uses, the others for the host.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> f_268515_ = key("magic");
    public static final ResourceKey<DamageType> f_268530_ = key("indirect_magic");
    public static final ResourceKey<DamageType> IN_FIRE = key("in_fire");
    public static final ResourceKey<DamageType> LAVA = key("lava");
    public static final ResourceKey<DamageType> FALL = key("fall");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> ARROW = key("arrow");

    private DamageTypes() {}

    private static ResourceKey<DamageType> key(String id) { return ResourceKey.create("minecraft:damage_type", id); }
}
