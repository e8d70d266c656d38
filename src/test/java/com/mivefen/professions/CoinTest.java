/*
 * Tests the trait coin: what using it does with and without sneaking or traits, its tooltip and
 * glint, and when a killed mob drops it. Each test starts a fresh Game, and the use and drops
 * helpers call the item or post the drop event directly, so each result comes from the mod's
 * handlers alone.
 */
package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

class CoinTest {

    /**
     * Clears chat before the use so that g.chat() afterwards holds only this use's messages. It
     * returns the result of the item's use call.
     */
    private static InteractionResult use(Game g, ItemStack coin) {
        g.player.setItemInHand(InteractionHand.MAIN_HAND, coin);
        g.player.chat.clear();
        return coin.m_41720_().m_7203_(g.level, g.player, InteractionHand.MAIN_HAND).getResult();
    }

    @Test
    void sneakingUseClearsTraitsForOneCoinUnlessCreative() {
        Game g = Game.client();
        g.main(Profession.MINER, 10).traits(Trait.GENIUS, Trait.LUCKY);
        ItemStack coin = new ItemStack(ModItems.TRAIT_COIN.get(), 3);
        g.player.shiftKeyDown = true;

        // A sneaking use with two traits answers CONSUME and clears both traits. The stack built
        // with 3 then reads 2 on m_41613_, and one sound is recorded. The client copy equals the
        // server data, so the reset was synced.
        assertEquals(InteractionResult.CONSUME, use(g, coin));
        assertEquals(List.of(), ProfData.ownedTraits(g.player));
        assertEquals(2, coin.m_41613_());
        assertEquals(List.of(SoundEvents.f_276532_), g.level.sounds);
        assertEquals(Tr.s("msg.professions.traits_reset"), g.chat());
        assertEquals(g.data(), ClientData.get());

        g.traits(Trait.GENIUS);
        // With m_150110_().f_35937_ set, the traits still clear but m_41613_ stays at 2.
        g.player.m_150110_().f_35937_ = true;
        use(g, coin);
        assertEquals(List.of(), ProfData.ownedTraits(g.player));
        assertEquals(2, coin.m_41613_());
    }

    @Test
    void withoutSneakingOrTraitsTheCoinIsKept() {
        Game g = Game.server();
        g.main(Profession.MINER, 10).traits(Trait.GENIUS);
        ItemStack coin = new ItemStack(ModItems.TRAIT_COIN.get(), 1);

        // Without sneaking, the use fails with an action-bar hint and the trait remains.
        assertEquals(InteractionResult.FAIL, use(g, coin));
        assertEquals("Присядь (Shift), чтобы использовать монету и сбросить черты.", Game.text(g.player.actionBar));
        assertEquals(List.of("genius"), ProfData.ownedTraits(g.player));

        g.player.shiftKeyDown = true;
        // Sneaking with an empty trait list keeps the one coin, sends a chat line and plays no
        // sound.
        g.traits();
        use(g, coin);
        assertEquals(1, coin.m_41613_());
        assertEquals("У тебя нет выбранных черт.", g.chat());
        assertEquals(List.of(), g.level.sounds);
    }

    @Test
    void tooltipHasTwoLinesAndTheCoinGlints() {
        Game.server();
        ItemStack coin = new ItemStack(ModItems.TRAIT_COIN.get());
        List<Component> tip = new ArrayList<>();
        coin.m_41720_().m_7373_(coin, null, tip, TooltipFlag.NORMAL);
        assertEquals("Используй сидя (Shift + ПКМ), чтобы сбросить черты.\nРедко выпадает из враждебных мобов.", Game.text(tip));
        assertTrue(coin.m_41720_().m_5812_(coin));
    }

    /**
     * Replaces the mob's random source so that the int roll returns roll and records its bound.
     * When a roll was asked for, the bound must be 1000, so a roll of 0 is the one-in-a-thousand
     * hit. When no roll happens, the bound stays 0 and the check is skipped. Returns the number of
     * drops, each of which must be a coin.
     */
    private static int drops(Game g, LivingEntity mob, net.minecraft.world.entity.Entity killer, int roll) {
        int[] bound = {0};
        mob.random = new RandomSource() {
            public double m_188500_() { return 0; }
            public int m_188503_(int b) { bound[0] = b; return roll; }
            public boolean m_188499_() { return false; }
        };
        LivingDropsEvent e = Game.post(new LivingDropsEvent(mob, new DamageSource(DamageTypes.PLAYER_ATTACK, killer, killer)));
        if (bound[0] != 0) assertEquals(1000, bound[0]);
        for (ItemEntity it : e.getDrops()) assertTrue(it.m_32055_().m_150930_(ModItems.TRAIT_COIN.get()));
        return e.getDrops().size();
    }

    @Test
    void hostileMobsKilledByARealPlayerDropOneInAThousand() {
        Game g = Game.server();
        // Only a Monster killed by the joined player with roll 0 drops a coin. Roll 1, an Animal,
        // a FakePlayer killer or a mob killer each give none.
        assertEquals(1, drops(g, new Monster(g.level), g.player, 0));
        assertEquals(0, drops(g, new Monster(g.level), g.player, 1));
        assertEquals(0, drops(g, new Animal(g.level), g.player, 0));
        assertEquals(0, drops(g, new Monster(g.level), new FakePlayer(g.level, "Machine"), 0));
        assertEquals(0, drops(g, new Monster(g.level), new Monster(g.level), 0));
    }
}
