// Stand-in (stubs/): the custom stat type and the custom stats the mod reads.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>();
    public static final ResourceLocation f_12992_ = new ResourceLocation("time_since_rest");
    public static final ResourceLocation f_12994_ = new ResourceLocation("walk_one_cm");
    public static final ResourceLocation f_12996_ = new ResourceLocation("crouch_one_cm");
    public static final ResourceLocation f_12924_ = new ResourceLocation("sprint_one_cm");
    public static final ResourceLocation f_13000_ = new ResourceLocation("walk_on_water_one_cm");
    public static final ResourceLocation f_13005_ = new ResourceLocation("walk_under_water_one_cm");
    public static final ResourceLocation f_13003_ = new ResourceLocation("swim_one_cm");

    private Stats() {}
}
