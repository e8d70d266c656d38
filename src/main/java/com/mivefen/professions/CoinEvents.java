/*
 * Adds a Trait Coin item entity at the position of an Enemy mob, when a real server player causes
 * its death and one random roll succeeds.
 */
package com.mivefen.professions;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Rare chance for enemies killed by a real player to drop a Trait Coin. */
@Mod.EventBusSubscriber(modid = ProfessionsMod.MOD_ID)
public final class CoinEvents {

    /**
     * The mob's random draw against this bound must be exactly 0. With 1000, a uniform draw over
     * 0..999 gives one coin per thousand qualifying kills.
     */
    private static final int ONE_IN = 1000;

    private CoinEvents() {
    }

    @SubscribeEvent
    public static void onDrops(LivingDropsEvent e) {
        LivingEntity mob = e.getEntity();
        if (!(mob instanceof Enemy) || mob.m_9236_().f_46443_) {
            return;
        }
        // FakePlayer extends ServerPlayer, so it needs its own exclusion. Kills whose causing
        // entity is not a player at all also end here.
        if (!(e.getSource().m_7639_() instanceof ServerPlayer killer) || killer instanceof FakePlayer) {
            return;
        }
        if (mob.m_217043_().m_188503_(ONE_IN) != 0) {
            return;
        }
        e.getDrops().add(new ItemEntity(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                new ItemStack(ModItems.TRAIT_COIN.get())));
    }
}
