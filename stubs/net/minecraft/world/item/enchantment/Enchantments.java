// Stand-in (stubs/): the enchantments the mod checks.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment f_44985_ = new Enchantment(); // SILK_TOUCH
    public static final Enchantment f_44952_ = new Enchantment(); // INFINITY_ARROWS

    private Enchantments() {}
}
