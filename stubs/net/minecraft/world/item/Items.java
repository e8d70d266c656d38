// Stand-in (stubs/): the vanilla items the mod and the host use.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42398_ = new Item(new Item.Properties()); // STICK
    public static final Item f_42589_ = new Item(new Item.Properties().m_41487_(1)); // POTION
    public static final Item f_42616_ = new Item(new Item.Properties()); // EMERALD
    public static final Item ARROW = new Item(new Item.Properties());

    private Items() {}
}
