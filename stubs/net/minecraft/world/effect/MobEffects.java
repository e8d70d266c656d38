// Stand-in (stubs/): the effects the mod names.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19595_ = new MobEffect(false); // HERO_OF_THE_VILLAGE
    public static final MobEffect f_19597_ = new MobEffect(false); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19604_ = new MobEffect(false); // CONFUSION
    public static final MobEffect f_19605_ = new MobEffect(false); // REGENERATION
    public static final MobEffect f_19606_ = new MobEffect(false); // DAMAGE_RESISTANCE
    public static final MobEffect f_19610_ = new MobEffect(false); // BLINDNESS
    public static final MobEffect f_19611_ = new MobEffect(false); // NIGHT_VISION
    public static final MobEffect f_19612_ = new MobEffect(false); // HUNGER
    public static final MobEffect f_19613_ = new MobEffect(false); // WEAKNESS
    public static final MobEffect f_19614_ = new MobEffect(false); // POISON
    public static final MobEffect f_19615_ = new MobEffect(false); // WITHER
    public static final MobEffect f_216964_ = new MobEffect(false); // DARKNESS

    private MobEffects() {}
}
