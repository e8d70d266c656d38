// Stand-in (stubs/): a bow; the draw power grows with the ticks drawn and reaches 1 at 20.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties props) { super(props); }

    public static float m_40661_(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
