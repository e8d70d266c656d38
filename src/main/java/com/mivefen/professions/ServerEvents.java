/*
 * Applies profession bonuses and awards profession XP by reacting to Forge game events on the
 * server, one static handler per event. The block-break, hurt, death, craft, smelt, trade,
 * fishing, brewing, breeding and XP handlers read a player's perks and tier values through
 * ProfData and change the event's outcome: extra drops, scaled damage, speed or duration, refunded
 * items. Two UUID-keyed maps hold per-player combat state between events: hurt events fill them, a
 * later melee hit consumes the counter window, and logout clears both. Clone, login and respawn
 * handlers carry and resend profession data, and an operator command grants XP directly.
 */
package com.mivefen.professions;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.brewing.PlayerBrewedPotionEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = ProfessionsMod.MOD_ID)
public final class ServerEvents {

    /**
     * Private so the class is never instantiated; all state is in static fields.
     */
    private ServerEvents() {
    }

    /**
     * Player UUID to the game time of that player's latest hurt event; written on every hurt to a
     * ServerPlayer and removed on logout, and public so other classes can read it.
     */
    public static final Map<UUID, Long> LAST_HURT = new HashMap<>();
    // player UUID -> game time until which "counter" bonus is available
    private static final Map<UUID, Long> COUNTER = new HashMap<>();

    // ---- Block breaking: lumberjack, miner, farmer ----

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent e) {
        // Fake players and players for whom m_7500_ is true get no XP or bonuses at all, and
        // neither do non-server players.
        if (!(e.getPlayer() instanceof ServerPlayer sp)
                || sp instanceof FakePlayer
                || sp.m_7500_()) return;
        if (!(e.getLevel() instanceof ServerLevel level)) return;

        BlockState state = e.getState();
        BlockPos pos = e.getPos();
        ItemStack tool = sp.m_21205_();
        RandomSource rnd = sp.m_217043_();

        // Thrift: chance not to consume one durability point
        if (state.m_60800_(level, pos) > 0) {
            thrift(sp, tool);
        }

        // --- Timber ---
        if (state.m_204336_(BlockTags.f_13106_)) {
            ProfData.addXp(sp, Profession.LUMBERJACK, 4);
            if (rnd.m_188500_() < ProfData.byTier(sp, "lj_double", 0.15, 0.30)) {
                duplicateDrops(level, pos, state, sp);
            }
            if (ProfData.hasPerk(sp, "lj_tireless")) {
                // Passes -0.005 to m_38703_, the same amount the mining branch uses for
                // mn_tireless.
                sp.m_36324_().m_38703_(-0.005f);
            }
            return;
        }
        if (state.m_204336_(BlockTags.f_13035_)) {
            if (ProfData.hasPerk(sp, "lj_sticks") && rnd.m_188500_() < 0.4) {
                // The 40% roll is made only when the player has the lj_sticks perk, and it drops
                // one or two items, because m_188503_(2) yields 0 or 1.
                Block.m_49840_(level, pos, new ItemStack(Items.f_42398_, 1 + rnd.m_188503_(2)));
            }
            return;
        }

        // --- Sowing ---
        if (state.m_60734_() instanceof CropBlock crop && crop.m_52307_(state)) {
            ProfData.addXp(sp, Profession.FARMER, 3);
            if (rnd.m_188500_() < ProfData.byTier(sp, "fm_double", 0.20, 0.35, 0.50)) {
                duplicateDrops(level, pos, state, sp);
            }
            return;
        }

        // --- Mining / Prospecting ---
        boolean ore = state.m_204336_(Tags.Blocks.ORES);
        // Stone means either of the two block tags. A block that is neither ore nor stone gets no
        // miner handling, and the m_36298_ check on the state must also pass.
        boolean stone = state.m_204336_(BlockTags.f_13061_) || state.m_204336_(BlockTags.f_13062_);
        if (!ore && !stone) return;
        if (!sp.m_36298_(state)) return;

        // Ore yields 10 miner XP and stone yields 1. The tireless adjustment applies to both, but
        // everything after the next line applies to ore only.
        ProfData.addXp(sp, Profession.MINER, ore ? 10 : 1);
        boolean tireless = ProfData.hasPerk(sp, "mn_tireless");
        if (tireless) sp.m_36324_().m_38703_(-0.005f);
        if (!ore) return;

        if (ProfData.hasPerk(sp, "mn_xp")) {
            // Adds 1 or 2 to the event's XP drop; the bonus also reaches the orb this method
            // spawns when it takes over the drops.
            e.setExpToDrop(e.getExpToDrop() + 1 + rnd.m_188503_(2));
        }
        boolean silk = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44985_, tool) > 0;
        if (silk) return; // drop the block itself, keep vanilla behavior

        // Two independent rolls are made, so both can succeed: a smelted drop is then also
        // doubled.
        boolean doDouble = rnd.m_188500_() < ProfData.byTier(sp, "mn_double", 0.20, 0.40);
        boolean doSmelt = rnd.m_188500_() < ProfData.byTier(sp, "mn_smelt", 0.15, 0.35);
        if (!doDouble && !doSmelt) return;

        // Recomputes the drops the player would get with this tool and spawns each one, possibly
        // changed. The loop applies to every stack in the list.
        for (ItemStack drop : Block.m_49874_(state, level, pos, null, sp, tool)) {
            ItemStack out = drop.m_41777_();
            if (doSmelt) {
                // Looks up a smelting recipe with a one-slot container holding a copy of the drop;
                // drops with no recipe pass through unsmelted.
                Optional<SmeltingRecipe> recipe = level.m_7465_().m_44015_(RecipeType.f_44108_,
                        new SimpleContainer(drop.m_41777_()), level);
                if (recipe.isPresent()) {
                    ItemStack res = recipe.get().m_8043_(level.m_9598_()).m_41777_();
                    // The recipe yields one result per input, so it is scaled by the drop count.
                    // For example, a drop of 2 whose recipe gives 1 becomes 2, and then 4 if
                    // doubling also succeeded.
                    res.m_41764_(res.m_41613_() * drop.m_41613_());
                    out = res;
                }
            }
            if (doDouble) out.m_41764_(out.m_41613_() * 2);
            Block.m_49840_(level, pos, out);
        }
        // The event is cancelled at the end, so the usual break does not happen and its work is
        // done here. m_46953_ is called with false so that only the drops spawned above appear,
        // then the XP orb and the one point of tool damage follow.
        level.m_46953_(pos, false, sp);
        if (e.getExpToDrop() > 0) {
            // Spawned at the block position from the event's XP value, which already holds the
            // mn_xp bonus.
            ExperienceOrb.m_147082_(level, Vec3.m_82512_(pos), e.getExpToDrop());
        }
        // The callback passes MAIN_HAND to m_21190_ on the player; the tool is the main-hand item
        // read at the start.
        tool.m_41622_(1, sp, p -> p.m_21190_(InteractionHand.MAIN_HAND));
        sp.m_36399_(0.005f); // compensate the manual destroy; tireless already took 0.005 off above
        // Must come last; cancelling earlier would not stop the steps above but would leave the
        // intent unclear.
        e.setCanceled(true);
    }

    /**
     * Spawns a second full set of the block's drops, computed with the current main-hand item; the
     * normal drops still occur because this event is not cancelled.
     */
    private static void duplicateDrops(ServerLevel level, BlockPos pos, BlockState state, ServerPlayer sp) {
        for (ItemStack d : Block.m_49874_(state, level, pos, null, sp, sp.m_21205_())) {
            Block.m_49840_(level, pos, d.m_41777_());
        }
    }

    /**
     * Called both on block break and on a melee hit, each time before the action spends
     * durability, with the chance taken from the sm_thrift tiers.
     */
    private static void thrift(ServerPlayer sp, ItemStack tool) {
        // Thrift only works on a damageable tool that already has damage. It takes back one point
        // before the break or hit spends one, so it can never push damage below zero.
        if (tool.m_41619_() || !tool.m_41763_() || tool.m_41773_() <= 0) return;
        // The roll fails when the random value is at or above the tier chance, so with a chance of
        // 0 it always fails.
        if (sp.m_217043_().m_188500_() >= ProfData.byTier(sp, "sm_thrift", 0.15, 0.30, 0.45)) return;
        tool.m_41721_(tool.m_41773_() - 1);
    }

    // ---- Break speed ----

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed e) {
        Player p = e.getEntity();
        BlockState s = e.getState();
        double bonus = 0;
        // Logs (f_13106_) use lj_speed and f_144282_ blocks use mn_speed. A bonus of 0.30 turns a
        // speed of 4.0 into 5.2; with no bonus the speed is left unchanged.
        if (s.m_204336_(BlockTags.f_13106_)) bonus = ProfData.byTier(p, "lj_speed", 0.15, 0.30, 0.50);
        else if (s.m_204336_(BlockTags.f_144282_)) bonus = ProfData.byTier(p, "mn_speed", 0.15, 0.30, 0.50);
        if (bonus > 0) e.setNewSpeed((float) (e.getNewSpeed() * (1 + bonus)));
    }

    // ---- Combat: warrior, archer and resistances ----

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e) {
        DamageSource src = e.getSource();
        // The attacker is the entity credited with the damage and direct is what actually hit.
        // They are equal for a melee hit and differ for an arrow, whose owner is the attacker.
        Entity attacker = src.m_7639_();
        Entity direct = src.m_7640_();
        float amount = e.getAmount();

        if (attacker instanceof ServerPlayer sp && !(sp instanceof FakePlayer)) {
            // Bonuses add to one multiplier. For example, a power tier of 0.20 plus the 0.5 crit
            // gives 1.7, so 10 damage becomes 17.
            float mult = 1f;
            if (direct == sp) {
                mult += (float) ProfData.byTier(sp, "wr_power", 0.10, 0.20, 0.30);
                if (sp.m_21205_().m_41720_() instanceof AxeItem && ProfData.hasPerk(sp, "lj_axe")) {
                    mult += 0.2f; // warrior/lumberjack synergy
                }
                if (sp.m_217043_().m_188500_() < ProfData.byTier(sp, "wr_crit", 0.10, 0.20)) {
                    mult += 0.5f;
                }
                // The counter window is consumed by the first melee hit that finds an entry while
                // the player has the wr_counter perk. The entry is removed even if the window has
                // expired, and it gives +0.3 only if the current game time is at or before the
                // stored time.
                Long until = COUNTER.get(sp.m_20148_());
                if (until != null && ProfData.hasPerk(sp, "wr_counter")) {
                    if (sp.m_9236_().m_46467_() <= until) mult += 0.3f;
                    COUNTER.remove(sp.m_20148_());
                }
                // Melee hits also roll thrift on the weapon, the same as breaking blocks.
                thrift(sp, sp.m_21205_());
            } else if (direct instanceof AbstractArrow arrow) {
                mult += (float) ProfData.byTier(sp, "ar_power", 0.10, 0.20, 0.30);
                // Counts as a headshot when the arrow's m_20186_ value is at least the victim's
                // m_20188_ value minus 0.25.
                if (ProfData.hasPerk(sp, "ar_head") && arrow.m_20186_() >= e.getEntity().m_20188_() - 0.25) {
                    mult += 0.5f;
                }
            }
            amount *= mult;
        }

        // Victim reductions multiply after the attacker's multiplier. A hit of 17 against a victim
        // with a wr_guard value of 0.12 becomes 14.96.
        if (e.getEntity() instanceof ServerPlayer victim) {
            long now = victim.m_9236_().m_46467_();
            LAST_HURT.put(victim.m_20148_(), now);
            // Guard and the counter window need a separate attacking entity, so damage with no
            // attacker or self-inflicted damage skips them.
            if (attacker != null && attacker != victim) {
                double reduce = ProfData.byTier(victim, "wr_guard", 0.06, 0.12, 0.18);
                if (reduce > 0) amount *= (1f - (float) reduce);
                if (ProfData.hasPerk(victim, "wr_counter")) {
                    // Opens a window of 60 game-time units from now; onHurt reads it back when
                    // this player lands a melee hit.
                    COUNTER.put(victim.m_20148_(), now + 60);
                }
            }
            // Each resistance below multiplies again, so several can stack on one hit.
            if (src.m_269533_(DamageTypeTags.f_268745_) && ProfData.hasTrait(victim, Trait.THICK_HIDE)) {
                amount *= 0.6f;
            }
            if (src.m_276093_(DamageTypes.f_268515_) || src.m_276093_(DamageTypes.f_268530_)) {
                amount *= (1f - (float) ProfData.byTier(victim, "mg_resist", 0.15, 0.30, 0.50));
            }
        }
        e.setAmount(amount);
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent e) {
        // Only kills credited to a real server player count, and only of Enemy entities that are
        // not players.
        if (!(e.getSource().m_7639_() instanceof ServerPlayer sp) || sp instanceof FakePlayer) return;
        if (e.getEntity() instanceof Player || !(e.getEntity() instanceof Enemy)) return;

        // XP is half of the victim's m_21233_ value, with a minimum of 1: a value of 20 gives 10
        // and a value of 1 gives 1. Kills by melee credit WARRIOR and kills by arrows credit
        // ARCHER; any other direct source gives nothing.
        double xp = Math.max(1, e.getEntity().m_21233_() / 2.0);
        Entity direct = e.getSource().m_7640_();
        if (direct == sp) {
            ProfData.addXp(sp, Profession.WARRIOR, xp);
        } else if (direct instanceof AbstractArrow) {
            ProfData.addXp(sp, Profession.ARCHER, xp);
        }
    }

    @SubscribeEvent
    public static void onLooting(LootingLevelEvent e) {
        if (e.getDamageSource() == null) return;
        if (e.getDamageSource().m_7639_() instanceof ServerPlayer sp) {
            // Raises the looting level by the number of wr_loot tiers the attacker holds.
            e.setLootingLevel(e.getLootingLevel() + ProfData.tiers(sp, "wr_loot"));
        }
    }

    // ---- Archery ----

    @SubscribeEvent
    public static void onArrowLoose(ArrowLooseEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp) || sp.m_7500_()) return;
        // Shots where m_40661_ of the charge is below 0.1 are ignored, as are bows with the
        // f_44952_ enchantment and shots with no ammo found.
        if (BowItem.m_40661_(e.getCharge()) < 0.1f) return;
        ItemStack bow = e.getBow();
        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44952_, bow) > 0) return;
        ItemStack ammo = sp.m_6298_(bow);
        if (ammo.m_41619_()) return;
        if (sp.m_217043_().m_188500_() < ProfData.byTier(sp, "ar_save", 0.20, 0.40)) {
            // Refunds one item of the ammo's type, whatever the stack size.
            ItemHandlerHelper.giveItemToPlayer(sp, new ItemStack(ammo.m_41720_()));
        }
    }

    @SubscribeEvent
    public static void onArrowJoin(EntityJoinLevelEvent e) {
        // Runs for every arrow entering a server level, whether newly fired or loaded again, hence
        // the flag in persistent data.
        if (e.getLevel().m_5776_() || !(e.getEntity() instanceof AbstractArrow arrow)) return;
        if (!(arrow.m_19749_() instanceof ServerPlayer sp)) return;
        CompoundTag pd = arrow.getPersistentData();
        if (pd.m_128471_("prof_fast")) return; // avoid re-applying on chunk reload
        // The flag is set even when the bonus is 0, so a bonus gained later never applies to an
        // arrow that already exists.
        pd.m_128379_("prof_fast", true);
        double add = ProfData.byTier(sp, "ar_speed", 0.10, 0.20);
        // Scales the arrow's motion vector: an ar_speed value of 0.20 multiplies it by 1.2.
        if (add > 0) arrow.m_20256_(arrow.m_20184_().m_82490_(1 + add));
    }

    // ---- Trading ----

    @SubscribeEvent
    public static void onTrade(TradeWithVillagerEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // Trader XP is 5 plus the offer's m_45379_ value.
        ProfData.addXp(sp, Profession.TRADER, 5 + e.getMerchantOffer().m_45379_());
        if (sp.m_217043_().m_188500_() < ProfData.byTier(sp, "td_deal", 0.20, 0.35, 0.50)) {
            ItemHandlerHelper.giveItemToPlayer(sp, new ItemStack(Items.f_42616_));
        }
        if (ProfData.hasPerk(sp, "td_nose")) sp.m_6756_(4);
    }

    // ---- Food / alchemist ----

    @SubscribeEvent
    public static void onUseFinish(LivingEntityUseItemEvent.Finish e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ItemStack stack = e.getItem();
        // Only the m_41614_ case gets fm_food and fm_meal. The fm_food tier count is passed with
        // 0.3 to m_38707_, and the perk adds a 100-tick effect at amplifier 0.
        if (stack.m_41614_()) {
            int bonus = ProfData.tiers(sp, "fm_food");
            if (bonus > 0) sp.m_36324_().m_38707_(bonus, 0.3f);
            if (ProfData.hasPerk(sp, "fm_meal")) {
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0));
            }
        } else if (stack.m_150930_(Items.f_42589_)) {
            double extra = ProfData.byTier(sp, "al_long", 0.20, 0.40, 0.60);
            if (extra > 0) {
                // Re-applies each of the item's effects with a longer duration while keeping its
                // amplifier and flags, skipping effects where m_8093_ is true. A duration of 3600
                // with an al_long value of 0.40 becomes 5040.
                for (MobEffectInstance inst : PotionUtils.m_43547_(stack)) {
                    if (inst.m_19544_().m_8093_()) continue;
                    sp.m_7292_(new MobEffectInstance(inst.m_19544_(),
                            (int) (inst.m_19557_() * (1 + extra)), inst.m_19564_(),
                            inst.m_19571_(), inst.m_19572_(), inst.m_19575_()));
                }
            }
        }
    }

    // ---- Falling / jumping ----

    @SubscribeEvent
    public static void onFall(LivingFallEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        // Each tr_land tier removes 2 from the fall distance and FLEX removes another 4. Two tiers
        // with FLEX turn a distance of 10 into 2, and the result never goes below 0.
        float red = ProfData.tiers(p, "tr_land") * 2f;
        if (ProfData.hasTrait(p, Trait.FLEX)) red += 4f;
        if (red > 0) e.setDistance(Math.max(0, e.getDistance() - red));
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        // Adds to upward motion at jump time: 0.05 per tr_jump tier plus 0.08 for FLEX, so two
        // tiers with FLEX add 0.18.
        double add = ProfData.tiers(p, "tr_jump") * 0.05;
        if (ProfData.hasTrait(p, Trait.FLEX)) add += 0.08;
        if (add > 0) p.m_20256_(p.m_20184_().m_82520_(0, add, 0));
    }

    // ---- Crafter ----

    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ItemStack result = e.getCrafting();
        if (result.m_41619_()) return;
        Container grid = e.getInventory();

        // XP is given before the loop check, so crafts that count as loop recipes still earn 1
        // crafter XP but get no bonuses.
        ProfData.addXp(sp, Profession.CRAFTER, 1);
        if (isLoopRecipe(grid, result)) return; // anti-exploit: no proc on material crafting

        RandomSource rnd = sp.m_217043_();
        if (rnd.m_188500_() < ProfData.byTier(sp, "cr_double", 0.15, 0.30, 0.45)) {
            ItemHandlerHelper.giveItemToPlayer(sp, result.m_41777_());
        }
        if (rnd.m_188500_() < ProfData.byTier(sp, "cr_save", 0.20, 0.40)) {
            // Refunds one item from the first non-empty grid slot whose ingredient has no crafting
            // remainder; the break stops it after that single item.
            for (int i = 0; i < grid.m_6643_(); i++) {
                ItemStack ing = grid.m_8020_(i);
                if (!ing.m_41619_() && !ing.hasCraftingRemainingItem()) {
                    ItemHandlerHelper.giveItemToPlayer(sp, new ItemStack(ing.m_41720_()));
                    break;
                }
            }
        }
        if (ProfData.hasPerk(sp, "cr_inspire") && rnd.m_188500_() < 0.3) {
            // On the 30% roll, passes 1 to 3 to m_6756_.
            sp.m_6756_(1 + rnd.m_188503_(3));
        }
    }

    // heuristic: not-a-crafting material recipe (nugget->ingot, ingots->block, ...)
    private static boolean isLoopRecipe(Container grid, ItemStack result) {
        // Any result tagged as an ingot, nugget, gem or storage block counts as a loop straight
        // away.
        if (result.m_204117_(Tags.Items.INGOTS) || result.m_204117_(Tags.Items.NUGGETS)
                || result.m_204117_(Tags.Items.GEMS) || result.m_204117_(Tags.Items.STORAGE_BLOCKS)) return true;
        int filled = 0;
        boolean same = true;
        // Starts with the empty stack so the first non-empty slot becomes the reference item; with
        // no filled slots, same stays true but the checks below still fail.
        ItemStack first = ItemStack.f_41583_;
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack s = grid.m_8020_(i);
            if (s.m_41619_()) continue;
            filled++;
            if (first.m_41619_()) first = s;
            else if (s.m_41720_() != first.m_41720_()) same = false;
        }
        // For example, four or more slots of one item producing a single result, such as a
        // compacting recipe.
        if (filled >= 4 && same && result.m_41613_() == 1) return true; // many identical items -> 1
        // One filled slot producing three or more items counts too, unless the result is in the
        // ItemTags.f_13168_ tag.
        if (filled == 1 && result.m_41613_() >= 3 && !result.m_204117_(ItemTags.f_13168_)) return true; // 1 -> several
        return false;
    }

    // ---- Smith ----

    @SubscribeEvent
    public static void onSmelt(PlayerEvent.ItemSmeltedEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ItemStack out = e.getSmelting();
        if (out.m_41619_()) return;
        // Smith XP equals the number of items taken out, so taking 16 at once gives 16.
        ProfData.addXp(sp, Profession.SMITH, out.m_41613_());
        if (sp.m_217043_().m_188500_() < ProfData.byTier(sp, "sm_ingot", 0.15, 0.30, 0.45)) {
            // The bonus is a single extra item however many were taken.
            ItemHandlerHelper.giveItemToPlayer(sp, new ItemStack(out.m_41720_(), 1));
        }
    }

    @SubscribeEvent
    public static void onAnvil(AnvilRepairEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ProfData.addXp(sp, Profession.SMITH, 3);
        // Setting the break chance to 0 for players with sm_anvil; others keep the event's chance.
        if (ProfData.hasPerk(sp, "sm_anvil")) e.setBreakChance(0f);
    }

    // ---- Alchemist ----

    @SubscribeEvent
    public static void onBrewed(PlayerBrewedPotionEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ProfData.addXp(sp, Profession.ALCHEMIST, 6);
        if (sp.m_217043_().m_188500_() < ProfData.byTier(sp, "al_double", 0.15, 0.30, 0.45)) {
            // Gives a copy of the brewed stack taken from the event.
            ItemHandlerHelper.giveItemToPlayer(sp, e.getStack().m_41777_());
        }
    }

    // ---- Fisher ----

    @SubscribeEvent
    public static void onFished(ItemFishedEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ProfData.addXp(sp, Profession.FISHER, 6);
        if (ProfData.hasPerk(sp, "fs_xp")) sp.m_6756_(3);
        if (sp.m_217043_().m_188500_() < ProfData.byTier(sp, "fs_double", 0.20, 0.40)) {
            // On success every fished drop is given again as a copy, so the whole catch is
            // doubled.
            for (ItemStack d : e.getDrops()) {
                ItemHandlerHelper.giveItemToPlayer(sp, d.m_41777_());
            }
        }
    }

    // ---- Mage ----

    @SubscribeEvent
    public static void onXpChange(PlayerXpEvent.XpChange e) {
        // Only gains are boosted; zero or negative changes are left alone.
        if (!(e.getEntity() instanceof ServerPlayer sp) || e.getAmount() <= 0) return;
        double bonus = ProfData.byTier(sp, "mg_essence", 0.15, 0.30, 0.50);
        // Rounded to an int: 7 with a bonus of 0.30 gives round(9.1) = 9.
        if (bonus > 0) e.setAmount((int) Math.round(e.getAmount() * (1 + bonus)));
    }

    @SubscribeEvent
    public static void onXpPickup(PlayerXpEvent.PickupXp e) {
        if (e.getEntity() instanceof ServerPlayer sp) {
            // Mage XP is half the orb's m_20801_ value, so 5 gives 2.5.
            ProfData.addXp(sp, Profession.MAGE, e.getOrb().m_20801_() * 0.5);
        }
    }

    // ---- Farmer ----

    @SubscribeEvent
    public static void onBaby(BabyEntitySpawnEvent e) {
        if (!(e.getCausedByPlayer() instanceof ServerPlayer sp)) return;
        ProfData.addXp(sp, Profession.FARMER, 5);
        double chance = ProfData.byTier(sp, "fm_twin", 0.25, 0.50);
        // The chance roll happens before the parent checks, and the farmer XP above is given even
        // when no twin is made.
        if (chance <= 0 || sp.m_217043_().m_188500_() >= chance) return;
        if (!(e.getParentA() instanceof Animal a) || !(e.getParentB() instanceof Animal b)) return;
        if (!(a.m_9236_() instanceof ServerLevel sl)) return;
        // The extra offspring comes from m_142606_ on parent A with parent B as partner. It gets
        // m_6863_(true) and is placed at parent A's position with zero rotation before being added
        // to the level.
        AgeableMob extra = a.m_142606_(sl, b);
        if (extra != null) {
            extra.m_6863_(true);
            extra.m_7678_(a.m_20185_(), a.m_20186_(), a.m_20189_(), 0, 0);
            sl.m_7967_(extra);
        }
    }

    // ---- Player lifecycle ----

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone e) {
        if (!(e.getEntity() instanceof ServerPlayer np)) return;
        // Copies the profession compound from the old player entity into the new one under the
        // same key, so data survives the clone. Nothing is written when the old entity has no
        // entry.
        CompoundTag old = e.getOriginal().getPersistentData();
        if (old.m_128441_(ProfData.KEY)) {
            np.getPersistentData().m_128365_(ProfData.KEY, old.m_128469_(ProfData.KEY).m_6426_());
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer sp) {
            // ensureMain runs before sync, so the data sent to the client already includes
            // whatever ensureMain sets up.
            ProfData.ensureMain(sp);
            ProfData.sync(sp);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent e) {
        // Resends profession data after respawn, which follows the clone copy above.
        if (e.getEntity() instanceof ServerPlayer sp) ProfData.sync(sp);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent e) {
        // Drops all per-player combat state so the maps hold only online players.
        LAST_HURT.remove(e.getEntity().m_20148_());
        COUNTER.remove(e.getEntity().m_20148_());
        TraitEvents.forget(e.getEntity().m_20148_());
    }

    // ---- Admin command ----

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent e) {
        // Needs m_6761_(2) to pass for the source. Profession names are suggested from each
        // Profession id, and amount must be at least 1.
        e.getDispatcher().register(Commands.m_82127_("prof")
                .requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("addxp")
                        .then(Commands.m_82129_("profession", StringArgumentType.word())
                                .suggests((c, b) -> SharedSuggestionProvider.m_82981_(
                                        Arrays.stream(Profession.values()).map(p -> p.id), b))
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                        .executes(c -> {
                                            // XP goes to the player from the source's m_81375_,
                                            // not to a named target.
                                            ServerPlayer sp = c.getSource().m_81375_();
                                            Profession p = Profession.byId(StringArgumentType.getString(c, "profession"));
                                            // Profession.byId returns null for an id it does not
                                            // know; the command then sends the error and returns 0
                                            // to signal failure.
                                            if (p == null) {
                                                c.getSource().m_81352_(Tr.c("msg.professions.unknown_profession"));
                                                return 0;
                                            }
                                            ProfData.addXp(sp, p, IntegerArgumentType.getInteger(c, "amount"));
                                            return 1;
                                        })))));
    }
}
