package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Checks each profession perk by posting Forge events for a server player who holds the given perk
 * ids, then reading back amounts, drops, effects and attributes. Helpers build bare items and
 * blocks, post break, break-speed and hurt events with fixed bases, flatten stacks into
 * item-and-count pairs, and read five attributes in a fixed order. Ids ending in _N are tiers of
 * one perk, which byTier turns into a value. Rolls of 0.99 in one test make the chance perks fail,
 * which isolates the flat bonuses.
 */
class PerkEffectsTest {
    static final BlockPos POS = new BlockPos(0, 5, 0);
    Game g;

    /** A player with the perks, whose chance rolls all succeed. */
    ServerPlayer learn(String... perks) {
        g = Game.server().perks(perks);
        g.player.random = Game.rolls(0.0);
        return g.player;
    }

    static Item item() { return new Item(new Item.Properties()); }

    static Block block(Item drop) { return new Block(1, false, new ItemStack(drop)); }

    /**
     * Returns the posted event so that callers can see whether a handler cancelled it.
     */
    BlockEvent.BreakEvent breakBlock(Block b) { return Game.post(new BlockEvent.BreakEvent(g.level, POS, b.m_49966_(), g.player)); }

    /**
     * The base speed is 1, so the result is the total multiplier.
     */
    float speed(Block b) { return Game.post(new PlayerEvent.BreakSpeed(g.player, b.m_49966_(), 1, POS)).getNewSpeed(); }

    /** Item, count, item, count... */
    static List<Object> stacks(Stream<ItemStack> s) { return s.flatMap(i -> Stream.of(i.m_41720_(), i.m_41613_())).toList(); }

    /**
     * The base amount is 10, so a result of 16 means +60% and 9.4 means -6%.
     */
    static float hurt(LivingEntity victim, DamageSource src) { return Game.post(new LivingHurtEvent(victim, src, 10)).getAmount(); }

    /**
     * Keeps the direct and the causing entity apart, so an arrow hit counts as the player's.
     */
    static float hurt(LivingEntity victim, Entity direct, Entity by) { return hurt(victim, new DamageSource(DamageTypes.MOB_ATTACK, direct, by)); }

    /** Speed, armor, knockback resistance, luck, swim speed. */
    double[] attributes() {
        return Stream.of(Attributes.f_22279_, Attributes.f_22284_, Attributes.f_22278_, Attributes.f_22286_, ForgeMod.SWIM_SPEED.get())
                .mapToDouble(a -> g.player.m_21051_(a).getValue()).toArray();
    }

    @Test
    void byTierKeepsTheLastValuePastTheEndAndIsZeroWithoutNodes() {
        // Three learned tiers but only two values: tier 3 reuses the last one, 0.2. A prefix with
        // no learned node gives 0.0.
        var p = learn("wr_power_1", "wr_power_2", "wr_power_3");
        assertEquals(0.2, ProfData.byTier(p, "wr_power", 0.1, 0.2));
        assertEquals(0.0, ProfData.byTier(p, "ar_power", 0.1, 0.2));
    }

    @Test
    void blockPerksSpeedUpSpareHungerAndDropMore() {
        var p = learn("lj_speed_1", "mn_speed_1", "mn_speed_2", "lj_tireless", "lj_sticks", "mn_double_1", "mn_smelt_1", "mn_xp",
                "mn_tireless");
        Item raw = item(), ingot = item();
        Block log = block(null), leaves = block(null), ore = block(raw);
        BlockTags.f_13106_.bind(log);
        BlockTags.f_13035_.bind(leaves);
        BlockTags.f_144282_.bind(ore);
        Tags.Blocks.ORES.bind(ore);
        // A log breaks 15% faster, and the two mining speed tiers make an ore 30% faster.
        assertEquals(1.15f, speed(log));
        assertEquals(1.3f, speed(ore));
        breakBlock(log);
        // Breaking a log leaves exhaustion at -0.005, so a perk takes exhaustion off per log.
        assertEquals(-0.005f, p.m_36324_().exhaustion());

        breakBlock(leaves);
        g.level.m_7465_().add(new SmeltingRecipe(raw, new ItemStack(ingot)));
        // The ore break is cancelled and its drops are made by the handler instead. The raw item
        // is smelted by the recipe just added and then doubled, giving 2 ingots after one
        // Items.f_42398_ from the leaves.
        assertTrue(breakBlock(ore).isCanceled());
        assertEquals(List.of(Items.f_42398_, 1, ingot, 2), stacks(g.level.items().stream().map(i -> i.m_32055_())));
        // The fourth spawned entity must be an ExperienceOrb, read as 1.
        assertEquals(1, ((ExperienceOrb) g.level.entities.get(3)).m_20801_());
        // Still -0.005, so the leaves and ore breaks added no exhaustion.
        assertEquals(-0.005f, p.m_36324_().exhaustion());
    }

    @Test
    void combatPerksChangeDamageDurabilityAndLooting() {
        var p = learn("wr_power_1", "wr_crit_1", "sm_thrift_1", "ar_power_1", "ar_head", "wr_counter", "wr_guard_1",
                "mg_resist_1", "wr_loot_1", "wr_loot_2");
        var mob = new Animal(g.level);
        var arrow = new AbstractArrow(g.level);
        var sword = new ItemStack(new Item(new Item.Properties().durability(9)));
        sword.m_41721_(5);
        p.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // Every chance succeeds here and 10 becomes 16. With rolls at 0.99 the chance parts fail,
        // and only the flat power bonus is left, giving 11.
        assertEquals(16f, hurt(mob, p, p));
        p.random = Game.rolls(0.99);
        assertEquals(11f, hurt(mob, p, p));
        // The value set to 5 on the sword now reads 4.
        assertEquals(4, sword.m_41773_());
        // An arrow at its default position gives 11. Raised to y 1.5, the same hit gives 16.
        assertEquals(11f, hurt(mob, arrow, p));
        arrow.setPos(0, 1.5, 0);
        assertEquals(16f, hurt(mob, arrow, p));

        // The player's incoming mob hit of 10 is cut to 9.4.
        assertEquals(9.4f, hurt(p, mob, mob));
        // After the player is hit, an attack at game time 60 gets the bonus (14), but only once,
        // since the next attack gives 11. The hit taken at 60 gives no bonus at 121, 61 ticks
        // later.
        g.level.gameTime = 60;
        assertEquals(14f, hurt(mob, p, p), 1e-5);
        assertEquals(11f, hurt(mob, p, p));
        hurt(p, mob, mob);
        g.level.gameTime = 121;
        assertEquals(11f, hurt(mob, p, p));

        // A hit with no entities attached is cut from 10 to 8.5.
        assertEquals(8.5f, hurt(p, new DamageSource(DamageTypes.f_268515_, null, null)));
        // Two loot tiers raise looting from 1 to 3.
        assertEquals(3, Game.post(new LootingLevelEvent(mob, new DamageSource(DamageTypes.MOB_ATTACK, p, p), 1)).getLootingLevel());
    }

    @Test
    void arrowsAreRefundedAndFlyFaster() {
        var p = learn("ar_save_1", "ar_speed_1");
        p.inventory.add(new ItemStack(Items.ARROW, 5));
        // Loosing at charge 20 refunds one arrow as a separate stack beside the original 5.
        Game.post(new ArrowLooseEvent(p, new ItemStack(item()), 20));
        assertEquals(List.of(Items.ARROW, 5, Items.ARROW, 1), stacks(p.inventory.stream()));

        var a = new AbstractArrow(g.level);
        a.setOwner(p);
        a.m_20256_(new Vec3(1, 0, 0));
        g.level.m_7967_(a);
        // An owned arrow gains 10% speed on being added to the level: (1,0,0) becomes (1.1,0,0).
        assertEquals(new Vec3(1.1, 0, 0), a.m_20184_());
    }

    @Test
    void tradeCraftSmeltAnvilFishAndBreedPerksGiveMore() {
        var p = learn("td_deal_1", "td_nose", "cr_double_1", "cr_save_1", "cr_inspire", "sm_ingot_1", "sm_anvil", "fs_double_1",
                "fs_xp", "fm_twin_1");
        Item result = item(), plank = item(), ingot = item(), fish = item();
        Game.post(new TradeWithVillagerEvent(p, new MerchantOffer(0)));
        Game.post(new PlayerEvent.ItemCraftedEvent(p, new ItemStack(result), new SimpleContainer(new ItemStack(plank))));
        Game.post(new PlayerEvent.ItemSmeltedEvent(p, new ItemStack(ingot, 3)));
        Game.post(new ItemFishedEvent(p, List.of(new ItemStack(fish))));
        // Each event adds one extra stack, in the order posted, with the trade giving an
        // Items.f_42616_.
        assertEquals(List.of(Items.f_42616_, 1, result, 1, plank, 1, ingot, 1, fish, 1), stacks(p.inventory.stream()));
        // The fishing and crafting perks add experience points totalling 8.
        assertEquals(8, p.experiencePoints);
        // Anvil repairs never break the anvil once the anvil perk is learned.
        assertEquals(0f, Game.post(new AnvilRepairEvent(p)).getBreakChance());

        Game.post(new BabyEntitySpawnEvent(new Animal(g.level), new Animal(g.level), p));
        // The second entity in the level is an extra animal flagged as a baby.
        assertTrue(((Animal) g.level.entities.get(1)).baby);
    }

    @Test
    void foodPotionXpFallAndJumpPerks() {
        var p = learn("fm_food_1", "fm_food_2", "fm_meal", "al_long_1", "al_antidote", "mg_essence_1", "tr_land_1", "tr_land_2",
                "tr_jump_1", "tr_jump_2");
        p.m_36324_().m_38705_(10);
        Game.post(new LivingEntityUseItemEvent.Finish(p, new ItemStack(new Item(new Item.Properties().edible()))));
        // The value set to 10 reads 12 after eating, and a 100-tick effect is added.
        assertEquals(12, p.m_36324_().m_38702_());
        assertEquals(100, p.m_21124_(MobEffects.f_19605_).m_19557_());

        var potion = new ItemStack(Items.f_42589_);
        potion.potionEffects.add(new MobEffectInstance(MobEffects.f_19606_, 1000, 1));
        Game.post(new LivingEntityUseItemEvent.Finish(p, potion));
        // The potion effect's 1000 ticks become 1200, which is +20%.
        assertEquals(1200, p.m_21124_(MobEffects.f_19606_).m_19557_());
        // The antidote perk refuses this effect, so adding it returns false.
        assertFalse(p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)));

        p.m_6756_(20);
        // 20 experience becomes 23, which is +15%.
        assertEquals(23, p.experiencePoints);
        // Two landing tiers cut a 10-block fall to 6.
        assertEquals(6f, Game.post(new LivingFallEvent(p, 10)).getDistance());
        Game.post(new LivingEvent.LivingJumpEvent(p));
        // The jump handler sets vertical speed to 0.1.
        assertEquals(0.1, p.m_20184_().y(), 1e-9);
    }

    @Test
    void attributePerksApplyAfterASecond() {
        learn("tr_speed_1", "sm_body_1", "sm_body_2", "wr_unbend", "fs_luck_1", "fs_luck_2", "tr_swim", "fs_wolf");
        // Attributes update only on tick 20. There, speed goes from 0.1 to 0.105 (+5%), armor to
        // 2, knockback resistance to 0.4, luck to 2 and swim speed from 1 to 1.55.
        g.ticks(19);
        assertArrayEquals(new double[] {0.1, 0, 0, 0, 1}, attributes(), 1e-9);
        g.ticks(1);
        assertArrayEquals(new double[] {0.105, 2, 0.4, 2, 1.55}, attributes(), 1e-9);
    }

    @Test
    void tickPerksGiveNightVisionHeroShieldAndStamina() {
        var p = learn("mn_dark", "td_friend_1", "td_friend_2", "mg_shield_1", "mg_shield_2", "tr_stamina");
        p.sprinting = true;
        hurt(p, null, null);
        // Twenty ticks of sprinting leave exhaustion at -0.15. The first effect is absent while no
        // block is at POS, and the second has amplifier 1.
        g.ticks(20);
        assertNull(p.m_21124_(MobEffects.f_19611_));
        assertEquals(1, p.m_21124_(MobEffects.f_19595_).m_19564_());
        assertEquals(-0.15f, p.m_36324_().exhaustion());

        g.level.setBlock(POS, block(null).m_49966_());
        // With a block at POS, the first effect appears with 400 ticks. The last value reads 0
        // until 200 ticks after the hit, then 4.
        g.ticks(179);
        assertEquals(400, p.m_21124_(MobEffects.f_19611_).m_19557_());
        assertEquals(0f, p.m_6103_());
        g.ticks(1);
        assertEquals(4f, p.m_6103_());
    }
}
