// Stand-in (stubs/): an effect with its duration, amplifier and display flags.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    /**
     * Fixed once built; Minecraft's instance counts its duration down as it ticks.
     */
    private final int duration, amplifier;
    private final boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    public boolean m_19571_() { return ambient; }
    public boolean m_19572_() { return visible; }
    public boolean m_19575_() { return showIcon; }
}
