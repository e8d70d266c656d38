// Stand-in (stubs/): an axe.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(Properties props) { super(props); }
}
