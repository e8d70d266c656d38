// Stand-in (stubs/): the menu a player has open (the inventory when none other).
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
