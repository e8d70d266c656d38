// Stand-in (stubs/): a mob's kind for damage and targeting rules.
package net.minecraft.world.entity;

public final class MobType {
    public static final MobType f_21640_ = new MobType(); // UNDEFINED
    public static final MobType f_21641_ = new MobType(); // UNDEAD
}
