// Stand-in (stubs/): the recipes a level knows; finds the first of a type that matches.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public void add(Recipe<?> r) { recipes.add(r); }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> r : recipes) if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        return Optional.empty();
    }
}
