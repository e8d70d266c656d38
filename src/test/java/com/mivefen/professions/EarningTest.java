/*
 * Tests how players earn profession XP. Each test posts game events or changes player stats, ticks
 * the level where the handler works on ticks, and reads back every profession's XP. Block breaks,
 * kills, trades, smelting, repairs, brewing, fishing, breeding, orbs, enchanting, distance and
 * crafting are each tied to a profession and amount. It also checks the Levels curve, the GENIUS
 * trait, the cap and the level-up message.
 */
package com.mivefen.professions;

import static com.mivefen.professions.Profession.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.brewing.PlayerBrewedPotionEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;

class EarningTest {

    /**
     * Keeps only professions with XP above 0, so an equality check also proves that no other
     * profession earned anything.
     */
    static Map<Profession, Long> earned(Game g) {
        Map<Profession, Long> m = new EnumMap<>(Profession.class);
        for (Profession p : Profession.values()) {
            if (ProfData.getXp(g.player, p) > 0) m.put(p, ProfData.getXp(g.player, p));
        }
        return m;
    }

    static void breakBlock(Game g, BlockState s) {
        Game.post(new BlockEvent.BreakEvent(g.level, new BlockPos(0, 64, 0), s, g.player));
    }

    static void craft(Game g, ItemStack result, ItemStack... grid) {
        Game.post(new PlayerEvent.ItemCraftedEvent(g.player, result, new SimpleContainer(grid)));
    }

    static void moved(Game g, ResourceLocation stat, int cm) {
        // Records cm more of the given stat for the player through m_8951_, as movement would.
        g.player.m_8951_().m_6085_(g.player, Stats.f_12988_.m_12902_(stat), cm);
    }

    static Item item() { return new Item(new Item.Properties()); }

    @Test
    void logsRipeCropsAndOreOrStoneWithTheRightTool() {
        Game g = Game.server();
        Block log = new Block(2, false, ItemStack.f_41583_);
        Block ore = new Block(3, true, ItemStack.f_41583_), stone = new Block(1.5f, true, ItemStack.f_41583_);
        CropBlock wheat = new CropBlock(ItemStack.f_41583_);
        BlockTags.f_13106_.bind(log);
        Tags.Blocks.ORES.bind(ore);
        BlockTags.f_13061_.bind(stone);
        BlockTags.f_144282_.bind(ore, stone);
        // Without a tool only the log pays (4). The age-6 crop and the bare-handed ore and stone
        // earn nothing.
        breakBlock(g, log.m_49966_());
        breakBlock(g, wheat.stateForAge(6));
        breakBlock(g, ore.m_49966_());
        breakBlock(g, stone.m_49966_());
        assertEquals(Map.of(LUMBERJACK, 4L), earned(g));

        // The age-7 crop pays the farmer 3. With a pickaxe that mines f_144282_, the ore and stone
        // together give the miner 11.
        breakBlock(g, wheat.stateForAge(7));
        Item pickaxe = new Item(new Item.Properties().mines(BlockTags.f_144282_));
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(pickaxe));
        breakBlock(g, ore.m_49966_());
        breakBlock(g, stone.m_49966_());
        assertEquals(Map.of(LUMBERJACK, 4L, FARMER, 3L, MINER, 11L), earned(g));
    }

    @Test
    void hostileKillsInMeleeOrByArrow() {
        Game g = Game.server();
        AbstractArrow arrow = new AbstractArrow(g.level);
        arrow.setOwner(g.player);
        Monster big = new Monster(g.level);
        big.setMaxHealth(40);
        DamageSource melee = new DamageSource(DamageTypes.PLAYER_ATTACK, g.player, g.player);
        // A plain Monster killed in melee gives the warrior 10, and the 40-health Monster killed
        // by the player's arrow gives the archer 20. The Animal gives nothing.
        Game.post(new LivingDeathEvent(new Monster(g.level), melee));
        Game.post(new LivingDeathEvent(big, new DamageSource(DamageTypes.ARROW, arrow, g.player)));
        Game.post(new LivingDeathEvent(new Animal(g.level), melee));
        assertEquals(Map.of(WARRIOR, 10L, ARCHER, 20L), earned(g));
    }

    @Test
    void tradesSmeltingAnvilBrewingFishingBreedingAndOrbs() {
        Game g = Game.server();
        // Each event is posted once, and the map below pins what each one pays.
        Game.post(new TradeWithVillagerEvent(g.player, new MerchantOffer(3)));
        Game.post(new PlayerEvent.ItemSmeltedEvent(g.player, new ItemStack(Items.f_42616_, 3)));
        Game.post(new AnvilRepairEvent(g.player));
        Game.post(new PlayerBrewedPotionEvent(g.player, new ItemStack(Items.f_42589_)));
        Game.post(new ItemFishedEvent(g.player, List.of(new ItemStack(Items.f_42398_))));
        Game.post(new BabyEntitySpawnEvent(new Animal(g.level), new Animal(g.level), g.player));
        Game.post(new PlayerXpEvent.PickupXp(g.player, new ExperienceOrb(g.level, 0, 0, 0, 8)));
        assertEquals(Map.of(TRADER, 8L, SMITH, 6L, ALCHEMIST, 6L, FISHER, 6L, FARMER, 5L, MAGE, 4L), earned(g));
    }

    @Test
    void levelsSpentAtAnEnchantingTableAndDistanceWithItsRemainderCarried() {
        Game g = Game.server();
        // The 2-level drop from 30 to 28 happens with no menu open and pays nothing. Only the
        // 3-level drop while f_36096_ holds an EnchantmentMenu pays the mage 60. The 5000 of
        // f_12994_ adds no traveler XP.
        g.player.f_36078_ = 30;
        moved(g, Stats.f_12994_, 5000);
        g.ticks(5);
        g.player.f_36078_ = 28;
        g.ticks(5);
        g.player.f_36096_ = new EnchantmentMenu();
        g.player.f_36078_ = 25;
        g.ticks(90);
        assertEquals(Map.of(MAGE, 60L), earned(g));

        // 2750 of f_12924_ pays 2, and the extra 250 of f_13003_ pays the third point. So the
        // leftover from 2750 is carried over, and the two stats count together.
        moved(g, Stats.f_12924_, 2750);
        g.ticks(100);
        assertEquals(2, ProfData.getXp(g.player, TRAVELER));
        moved(g, Stats.f_13003_, 250);
        g.ticks(100);
        assertEquals(3, ProfData.getXp(g.player, TRAVELER));
    }

    @Test
    void geniusMinimumGainAndTheCap() {
        Game g = Game.server().main(MINER, 5).traits(Trait.GENIUS);
        // With GENIUS, MerchantOffer(5) gives the trader 13, and an addXp of 0.3 is raised to 1.
        Game.post(new TradeWithVillagerEvent(g.player, new MerchantOffer(5)));
        assertEquals(13, ProfData.getXp(g.player, TRADER));
        ProfData.addXp(g.player, FISHER, 0.3);
        assertEquals(1, ProfData.getXp(g.player, FISHER));

        // From 2 below the cap, adding 10 stops exactly at maxXp. A further add at the cap changes
        // nothing and leaves no chat, sound or DIRTY entry.
        g.xp(ARCHER, Levels.maxXp() - 2);
        ProfData.addXp(g.player, ARCHER, 10);
        assertEquals(Levels.maxXp(), ProfData.getXp(g.player, ARCHER));
        g.player.chat.clear();
        g.level.sounds.clear();
        ProfData.DIRTY.clear();
        ProfData.addXp(g.player, ARCHER, 10);
        assertEquals(Levels.maxXp(), ProfData.getXp(g.player, ARCHER));
        assertEquals("", g.chat());
        assertTrue(g.level.sounds.isEmpty());
        assertTrue(ProfData.DIRTY.isEmpty());
    }

    @Test
    void levelUpSendsOneLineAndASoundAndReachesTheClientWithinTenTicks() {
        Game g = Game.client();
        g.player.chat.clear();
        // Reaching level 10 and adding 1 more gives exactly one chat line and one sound. The
        // client copy reads 0 until 10 ticks pass, then 2601, which is totalXpForLevel(10) + 1.
        ProfData.addXp(g.player, MINER, Levels.totalXpForLevel(10));
        ProfData.addXp(g.player, MINER, 1);
        assertEquals("Шахтёр: уровень 10! +6 очк. созвездия", g.chat());
        assertEquals(List.of(SoundEvents.f_12275_), g.level.sounds);
        assertEquals(0, ProfData.getXp(g.mc.f_91074_, MINER));
        g.ticks(10);
        assertEquals(2601, ProfData.getXp(g.mc.f_91074_, MINER));
    }

    @Test
    void curveAndItsInverseMeetAtEveryLevelUpToFifty() {
        // For each level n up to 50, totalXpForLevel(n) maps back to n and one XP less maps to n −
        // 1. Long.MAX_VALUE still maps to 50.
        assertEquals(80, Levels.totalXpForLevel(1));
        assertEquals(200, Levels.totalXpForLevel(2));
        assertEquals(53000, Levels.maxXp());
        for (int n = 1; n <= 50; n++) {
            assertEquals(n, Levels.levelFromXp(Levels.totalXpForLevel(n)));
            assertEquals(n - 1, Levels.levelFromXp(Levels.totalXpForLevel(n) - 1));
        }
        assertEquals(50, Levels.levelFromXp(Long.MAX_VALUE));
    }

    @Test
    void materialRecipesGiveCrafterXpButNeverTheDouble() {
        // The player owns cr_double_1, and every double draw rolls 0.0.
        Game g = Game.server().perks("cr_double_1");
        g.player.random = Game.rolls(0.0);
        Item ingot = item(), a = item(), b = item(), planks = item();
        Tags.Items.INGOTS.bind(ingot);
        ItemTags.f_13168_.bind(planks);
        // An ingot from two items, one b from nine a and four b from one a give 3 crafter XP
        // together. None of these crafts adds a copy to the inventory.
        craft(g, new ItemStack(ingot), new ItemStack(a), new ItemStack(b));
        craft(g, new ItemStack(b), Collections.nCopies(9, new ItemStack(a)).toArray(new ItemStack[0]));
        craft(g, new ItemStack(b, 4), new ItemStack(a));
        assertEquals(3, ProfData.getXp(g.player, CRAFTER));
        assertTrue(g.player.inventory.isEmpty());

        // Planks from one a and a b from a grid holding an ingot add 2 more XP. Each of these
        // results also lands once in the inventory, planks first.
        craft(g, new ItemStack(planks, 4), new ItemStack(a));
        craft(g, new ItemStack(b), new ItemStack(a), new ItemStack(a), new ItemStack(a), new ItemStack(ingot));
        assertEquals(5, ProfData.getXp(g.player, CRAFTER));
        assertEquals(List.of(planks, b), g.player.inventory.stream().map(ItemStack::m_41720_).toList());
    }
}
