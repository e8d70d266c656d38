// Stand-in (stubs/): the creative tabs' keys; f_256968_ is Ingredients.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = key("food_and_drinks");

    private CreativeModeTabs() {}

    /**
     * Only five tabs; Minecraft has more, such as Natural Blocks and Spawn Eggs.
     */
    public static List<ResourceKey<CreativeModeTab>> all() {
        return List.of(BUILDING_BLOCKS, f_256968_, TOOLS_AND_UTILITIES, COMBAT, FOOD_AND_DRINKS);
    }

    private static ResourceKey<CreativeModeTab> key(String id) { return ResourceKey.create("minecraft:creative_mode_tab", id); }
}
