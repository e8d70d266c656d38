// Stand-in (stubs/): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12275_ = new SoundEvent(new ResourceLocation("entity.player.levelup"));
    public static final SoundEvent f_276532_ = new SoundEvent(new ResourceLocation("f_276532_"));

    private SoundEvents() {}
}
