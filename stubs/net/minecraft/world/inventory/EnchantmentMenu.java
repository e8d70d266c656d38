// Stand-in (stubs/): an open enchanting table.
package net.minecraft.world.inventory;

public class EnchantmentMenu extends AbstractContainerMenu {
}
