// Stand-in (stubs/): reads an enchantment's level on a stack.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    public static int getTagEnchantmentLevel(Enchantment e, ItemStack stack) { return stack.enchantments.getOrDefault(e, 0); }
}
