// Stand-in (stubs/): an enchantment kind.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
