// Stand-in (stubs/): a furnace recipe, one input item to a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe implements Recipe<Container> {
    private final Item input;
    private final ItemStack result;

    public SmeltingRecipe(Item input, ItemStack result) {
        this.input = input;
        this.result = result;
    }

    /**
     * Exact item only; Minecraft tests an Ingredient, which may list several items.
     */
    public boolean m_5818_(Container c, Level level) { return c.m_8020_(0).m_150930_(input); }

    public ItemStack m_8043_(RegistryAccess registries) { return result; }

    public RecipeType<?> m_6671_() { return RecipeType.f_44108_; }
}
