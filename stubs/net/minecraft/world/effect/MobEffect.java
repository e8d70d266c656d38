// Stand-in (stubs/): a status effect, instant or lasting.
package net.minecraft.world.effect;

public class MobEffect {
    private final boolean instant;

    public MobEffect(boolean instant) { this.instant = instant; }

    public boolean m_8093_() { return instant; }
}
