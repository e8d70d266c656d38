/*
 * Applies profession traits and perks to server-side players through Forge events. onPlayerTick
 * spreads periodic work across helpers by testing the tick counter against different divisors. The
 * other handlers react as events arrive: they drop mob targets, zero pearl damage, cheat death,
 * heal attackers and deny effects. Three per-player maps keep the last distance, level and food
 * readings so later calls can work on differences, and forget clears them. UUIDS gives each
 * attribute modifier key a fixed id, so setMod can find and replace its own modifier.
 */
package com.mivefen.professions;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ProfessionsMod.MOD_ID)
public final class TraitEvents {

    private TraitEvents() {}

    /**
     * After forget, the next travel, enchantCheck or slowHunger call for that player only records
     * a fresh baseline and awards or refunds nothing.
     */
    public static void forget(UUID id) { LAST_DIST.remove(id); LAST_LEVEL.remove(id); LAST_FOOD.remove(id); }

    /**
     * Holds the distance already turned into XP rather than the last raw reading, because travel
     * advances it by whole 1000 cm steps.
     */
    private static final Map<UUID, Integer> LAST_DIST = new HashMap<>();
    /**
     * Last value of f_36078_ seen by enchantCheck, updated every 5 ticks whatever menu is open.
     */
    private static final Map<UUID, Integer> LAST_LEVEL = new HashMap<>();
    /**
     * nameUUIDFromBytes is deterministic, so a key maps to the same UUID on every call and after
     * restarts, which lets setMod locate its earlier modifier.
     */
    private static final Map<String, UUID> UUIDS = new HashMap<>();

    private static boolean has(Player p, Trait t) { return ProfData.hasTrait(p, t); }

    /** Server-side player tick; each trait effect runs on its own tick interval. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Forge fires both START and END phases, so filtering to END keeps each interval from
        // running twice per tick.
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer p)) return;
        // Worked example of the divisors below: at t=60 the DIVER step is skipped (60%3==0), while
        // magnet, enchantCheck, tenTicks and secondly all run, and travel does not (60%100!=0).
        int t = p.f_19797_;

        // Runs on two ticks out of every three and adds one to the value, capped at m_6062_.
        if (t % 3 != 0) {
            if (p.m_5842_() && has(p, Trait.DIVER)) {
                p.m_20301_(Math.min(p.m_6062_(), p.m_20146_() + 1));
            }
        }
        // Every other tick, and skipped while m_6144_ is true.
        if (t % 2 == 0 && has(p, Trait.MAGNET) && !p.m_6144_()) magnet(p);
        if (t % 5 == 0) enchantCheck(p);
        if (t % 10 == 0) tenTicks(p);
        if (t % 20 == 0) secondly(p);
        if (t % 100 == 0) travel(p);
    }

    // -------- Magnet --------

    private static void magnet(ServerPlayer p) {
        // c is the pull point 0.6 above the player; the search box is the player's box grown by 6
        // in each direction.
        Vec3 c = p.m_20182_().m_82520_(0, 0.6, 0);
        for (ItemEntity it : p.m_9236_().m_45976_(ItemEntity.class,
                p.m_20191_().m_82400_(6.0))) {
            if (it.m_32063_()) continue;
            pull(it, c);
        }
        for (ExperienceOrb orb : p.m_9236_().m_45976_(ExperienceOrb.class,
                p.m_20191_().m_82400_(6.0))) pull(orb, c);
    }

    /**
     * Sets velocity toward c with a fixed speed of 0.3 whatever the distance; for example, len=3
     * scales d by 0.1. Entities within 0.8 of c keep their own motion.
     */
    private static void pull(Entity ent, Vec3 c) {
        Vec3 d = c.m_82546_(ent.m_20182_());
        double len = d.m_82553_();
        if (len < 0.8) return;
        ent.m_20256_(d.m_82490_(0.3 / len));
        ent.f_19812_ = true;
    }

    // -------- No hunger --------

    private static final Map<UUID, Integer> LAST_FOOD = new HashMap<>();

    /**
     * Each point lost since the last reading gets one random boolean draw, and each true draw
     * refunds a point, capped at 20. For example, prev 18 and food 15 give three draws; two true
     * draws give 17. The value stored is the food after the refund, so refunded points are not
     * counted as new loss.
     */
    private static void slowHunger(ServerPlayer p) {
        int food = p.m_36324_().m_38702_();
        Integer prev = LAST_FOOD.get(p.m_20148_());
        if (prev != null && food < prev) {
            int refill = 0;
            for (int i = 0; i < prev - food; i++) if (p.m_217043_().m_188499_()) refill++;
            if (refill > 0) {
                food = Math.min(20, food + refill);
                p.m_36324_().m_38705_(food);
            }
        }
        LAST_FOOD.put(p.m_20148_(), food);
    }

    // -------- Every 10 ticks --------

    private static void tenTicks(ServerPlayer p) {
        // Dropping the snapshot without the trait means that regaining it starts from a new
        // baseline instead of refunding everything lost in between.
        if (has(p, Trait.NO_HUNGER)) slowHunger(p); else LAST_FOOD.remove(p.m_20148_());

        // Frostproof: no freezing at all.
        if (has(p, Trait.FROSTPROOF)) p.m_146917_(0);

        if (has(p, Trait.GOLD_BLOOD)) calmPiglins(p);

        // remove returns true only when the id was present, so each marking produces one sync, at
        // most every 10 ticks.
        if (ProfData.DIRTY.remove(p.m_20148_())) ProfData.sync(p);
    }

    // -------- Every second --------

    @SuppressWarnings("deprecation")
    private static void secondly(ServerPlayer p) {
        // Runs every second, so a lost trait or perk has its modifier removed within about a
        // second.
        applyAttributes(p);

        // now is compared with LAST_HURT entries; the -100000 default makes a player never
        // recorded as hurt count as out of combat.
        long now = p.m_9236_().m_46467_();

        // Writes the stat back to 0 each second while the trait is held.
        if (has(p, Trait.SLEEPLESS)) p.m_8951_().m_6085_(p, Stats.f_12988_.m_12902_(Stats.f_12992_), 0);

        // Night vision: always with the trait; with mn_dark only below y=50 out of sky view.
        boolean dark = p.m_20186_() < 50 && !p.m_9236_().m_45527_(p.m_20183_());
        if (has(p, Trait.CAT_EYES) || (dark && ProfData.hasPerk(p, "mn_dark"))) {
            MobEffectInstance nv = p.m_21124_(MobEffects.f_19611_);
            // Reapplies for 400 only once under 260 remains, so the effect is not rewritten every
            // second.
            if (nv == null || nv.m_19557_() < 260) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, true, false, false));
            }
        }

        int friend = ProfData.tiers(p, "td_friend");
        if (friend > 0) {
            MobEffectInstance hero = p.m_21124_(MobEffects.f_19595_);
            // Tier n gives amplifier n-1, so tier 1 is amplifier 0. A changed tier also forces
            // reapplication even when plenty of duration remains.
            if (hero == null || hero.m_19557_() < 300 || hero.m_19564_() != friend - 1) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 600, friend - 1, true, false, false));
            }
        }

        long last = ServerEvents.LAST_HURT.getOrDefault(p.m_20148_(), -100000L);

        // Vitality: slow regen out of combat.
        if (has(p, Trait.VITALITY) && p.f_19797_ % 120 == 0 && now - last > 100 && p.m_21223_() < p.m_21233_()) {
            p.m_5634_(1.0F);
        }
        // Shield: absorption refreshed after quiet time.
        int shield = ProfData.tiers(p, "mg_shield");
        // Tops absorption up to 2 per tier (tier 2 gives 4.0) and never lowers a larger amount.
        if (shield > 0 && now - last >= 200 && p.m_6103_() < shield * 2.0F) {
            p.m_7911_(shield * 2.0F);
        }
        // Stamina reduces sprint hunger (bump exhaustion back down).
        if (p.m_20142_() && ProfData.hasPerk(p, "tr_stamina")) p.m_36324_().m_38703_(-0.15F);
    }

    // -------- Enchant XP --------

    private static void enchantCheck(ServerPlayer p) {
        // put returns the old level. A drop seen while an EnchantmentMenu is open earns 20 Mage XP
        // per level; for example, 30 to 27 gives 60.
        int lvl = p.f_36078_;
        Integer prev = LAST_LEVEL.put(p.m_20148_(), lvl);
        if (prev != null && lvl < prev && p.f_36096_ instanceof EnchantmentMenu) {
            ProfData.addXp(p, Profession.MAGE, 20.0 * (prev - lvl));
        }
    }

    // -------- Traveler distance --------

    @SuppressWarnings("deprecation")
    private static int cm(ServerPlayer p, ResourceLocation s) {
        return p.m_8951_().m_13015_(Stats.f_12988_.m_12902_(s));
    }

    private static void travel(ServerPlayer p) {
        // Sums six distance statistics into one centimetre total.
        int cm = cm(p, Stats.f_12994_) + cm(p, Stats.f_12996_)
                + cm(p, Stats.f_12924_) + cm(p, Stats.f_13000_)
                + cm(p, Stats.f_13005_) + cm(p, Stats.f_13003_);
        Integer prev = LAST_DIST.get(p.m_20148_());
        // A missing entry or a total that went backwards, such as after a stats reset, only resets
        // the baseline.
        if (prev == null || prev > cm) {
            LAST_DIST.put(p.m_20148_(), cm);
            return;
        }
        int gained = (cm - prev) / 1000; // XP per 1000 cm
        if (gained > 0) {
            ProfData.addXp(p, Profession.TRAVELER, gained);
            // Remainders carry over: prev 0 and cm 2500 give 2 XP, store 2000 and keep 500 toward
            // the next step.
            LAST_DIST.put(p.m_20148_(), prev + gained * 1000);
        }
    }

    // -------- Attribute modifiers --------

    private static void applyAttributes(ServerPlayer p) {
        // Each modifier has its own key, so the two speed sources stack as separate modifiers. A
        // zero value removes the modifier rather than adding one.
        setMod(p, Attributes.f_22279_, "speed_prof",
                ProfData.byTier(p, "tr_speed", 0.05, 0.10, 0.15), AttributeModifier.Operation.MULTIPLY_BASE);
        setMod(p, Attributes.f_22279_, "speed_trait", has(p, Trait.SWIFT) ? 0.10 : 0.0, AttributeModifier.Operation.MULTIPLY_BASE);
        setMod(p, Attributes.f_22284_, "armor_trait", has(p, Trait.TOUGH_SKIN) ? 2.0 : 0.0, AttributeModifier.Operation.ADDITION);
        setMod(p, Attributes.f_22281_, "damage_trait", has(p, Trait.STRONG_HAND) ? 2.0 : 0.0, AttributeModifier.Operation.ADDITION);
        // The tier count is used directly as armor points.
        setMod(p, Attributes.f_22284_, "armor_smith", ProfData.tiers(p, "sm_body"), AttributeModifier.Operation.ADDITION);
        setMod(p, Attributes.f_22278_, "knockback", ProfData.hasPerk(p, "wr_unbend") ? 0.4 : 0.0, AttributeModifier.Operation.ADDITION);
        setMod(p, Attributes.f_22286_, "luck_trait", has(p, Trait.LUCKY) ? 1.0 : 0.0, AttributeModifier.Operation.ADDITION);
        setMod(p, Attributes.f_22286_, "luck_fish", ProfData.tiers(p, "fs_luck"), AttributeModifier.Operation.ADDITION);

        // With all three sources the swim modifier is 0.75 on a MULTIPLY_BASE operation.
        double swim = (ProfData.hasPerk(p, "tr_swim") ? 0.25 : 0.0)
                + (ProfData.hasPerk(p, "fs_wolf") ? 0.30 : 0.0)
                + (has(p, Trait.DIVER) ? 0.20 : 0.0);
        setMod(p, ForgeMod.SWIM_SPEED.get(), "swim", swim, AttributeModifier.Operation.MULTIPLY_BASE);

        double reach = has(p, Trait.LONG_ARMS) ? 1.5 : 0.0;
        setMod(p, ForgeMod.BLOCK_REACH.get(), "reach_block", reach, AttributeModifier.Operation.ADDITION);
        setMod(p, ForgeMod.ENTITY_REACH.get(), "reach_entity", reach, AttributeModifier.Operation.ADDITION);
    }

    /**
     * Keeps at most one modifier per key on the attribute. A value of 0 removes it, an equal
     * amount leaves it untouched, and a different amount is removed and added again under the same
     * id.
     */
    private static void setMod(Player p, Attribute attr,
                               String key, double value, AttributeModifier.Operation op) {
        AttributeInstance inst = p.m_21051_(attr);
        // Entities without this attribute are skipped silently.
        if (inst == null) return;
        UUID id = UUIDS.computeIfAbsent(key, k -> UUID.nameUUIDFromBytes(
                ("professions:" + k).getBytes(StandardCharsets.UTF_8)));
        AttributeModifier cur = inst.m_22111_(id);
        if (value == 0) {
            if (cur != null) inst.m_22120_(id);
            return;
        }
        if (cur != null && cur.m_22218_() == value) return;
        if (cur != null) inst.m_22120_(id);
        inst.m_22118_(new AttributeModifier(id, "professions_" + key, value, op));
    }

    // -------- Gold blood --------

    private static void calmPiglins(ServerPlayer p) {
        // For each piglin in a 16-block box that did not get m_21188_ == p, clears the three
        // memories only when they point at this player, so memories about other entities stay.
        for (AbstractPiglin piglin : p.m_9236_().m_45976_(AbstractPiglin.class,
                p.m_20191_().m_82400_(16.0))) {
            if (piglin.m_21188_() == p) continue; // self-defense still allowed
            Brain<?> brain = piglin.m_6274_();
            brain.m_21952_(MemoryModuleType.f_26372_).filter(x -> x == p)
                    .ifPresent(x -> brain.m_21936_(MemoryModuleType.f_26372_));
            brain.m_21952_(MemoryModuleType.f_148206_).filter(x -> x == p)
                    .ifPresent(x -> brain.m_21936_(MemoryModuleType.f_148206_));
            brain.m_21952_(MemoryModuleType.f_26334_).filter(u -> u.equals(p.m_20148_()))
                    .ifPresent(u -> brain.m_21936_(MemoryModuleType.f_26334_));
        }
    }

    // -------- Reactive effects --------

    @SubscribeEvent
    public static void onTarget(LivingChangeTargetEvent e) {
        // Only new targets that are server players are considered. Setting the target to null
        // cancels the switch.
        if (!(e.getNewTarget() instanceof ServerPlayer p)) return;
        LivingEntity mob = e.getEntity();
        boolean block = false;
        if (mob instanceof Creeper && has(p, Trait.CAT_AURA)) block = true;
        else if (mob instanceof EnderMan && has(p, Trait.ENDER_GAZE)) block = true;
        else if (mob.m_6336_() == MobType.f_21641_ && has(p, Trait.DEAD_SHADOW)
                && mob.m_21188_() != p) block = true;
        if (block) e.setNewTarget(null);
    }

    @SubscribeEvent
    public static void onPearl(EntityTeleportEvent.EnderPearl e) {
        // Only the pearl's damage is zeroed; the teleport itself still goes ahead.
        if (has(e.getPlayer(), Trait.ENDER_GAZE)) e.setAttackDamage(0.0F);
    }

    /**
     * Fires only when the incoming amount would bring health to zero or below. The -1000000
     * default lets the first use pass the 12000 cooldown. For example, health 5 and damage 8
     * reduce the amount to 4, leaving 1.
     */
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent e) {
        // Nine lives: cheat death once per 10 minutes.
        if (e.getEntity() instanceof ServerPlayer p && has(p, Trait.NINE_LIVES)
                && p.m_21223_() - e.getAmount() <= 0.0F) {
            long now = p.m_9236_().m_46467_();
            if (now - ProfData.getLong(p, "nine_last", -1000000L) >= 12000L) {
                ProfData.setLong(p, "nine_last", now);
                // Leaves the player at one health; one already at or below one health takes no
                // damage.
                e.setAmount(Math.max(0.0F, p.m_21223_() - 1.0F));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 4));
                p.m_213846_(Tr.c("msg.professions.nine_lives"));
            }
        }
        // Heals the attacking player 10% of the amount, for example 0.8 for 8 damage. It reads the
        // amount after any nine-lives change above, so a lowered hit heals less.
        if (e.getSource().m_7639_() instanceof ServerPlayer p && e.getAmount() > 0.0F
                && has(p, Trait.VAMPIRISM)) {
            p.m_5634_(e.getAmount() * 0.10F);
        }
    }

    @SubscribeEvent
    public static void onEffect(MobEffectEvent.Applicable e) {
        // Several traits can flag the same effect, and any single match denies it.
        if (!(e.getEntity() instanceof ServerPlayer p)) return;
        MobEffect eff = e.getEffectInstance().m_19544_();
        boolean deny = false;
        if (has(p, Trait.IRON_STOMACH) && (eff == MobEffects.f_19612_ || eff == MobEffects.f_19614_)) deny = true;
        if (has(p, Trait.HARDENED) && (eff == MobEffects.f_19613_
                || eff == MobEffects.f_19597_ || eff == MobEffects.f_19615_)) deny = true;
        if (has(p, Trait.STEEL_NERVES) && (eff == MobEffects.f_19604_
                || eff == MobEffects.f_19610_ || eff == MobEffects.f_216964_)) deny = true;
        if (ProfData.hasPerk(p, "al_antidote") && (eff == MobEffects.f_19614_ || eff == MobEffects.f_19604_)) deny = true;
        if (deny) e.setResult(Event.Result.DENY);
    }
}
