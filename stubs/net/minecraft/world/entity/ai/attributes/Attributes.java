// Stand-in (stubs/): the vanilla attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22279_ = new Attribute(0.1); // MOVEMENT_SPEED
    public static final Attribute f_22284_ = new Attribute(0.0); // ARMOR
    public static final Attribute f_22281_ = new Attribute(1.0); // ATTACK_DAMAGE
    public static final Attribute f_22278_ = new Attribute(0.0); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22286_ = new Attribute(0.0); // LUCK

    private Attributes() {}
}
