// Stand-in (stubs/): reads a potion stack's effects.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public final class PotionUtils {
    private PotionUtils() {}

    /**
     * Minecraft reads NBT; this copies the list.
     */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { return new ArrayList<>(stack.potionEffects); }
}
