package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Checks each trait by running five shared scenarios twice. Each scenario starts a server player
 * who owns Genius plus up to five other traits and asserts one result when on and the plain result
 * when off. With every slot open the traits act. At level 5 only Genius is active, so the traits
 * that sleep must change nothing, and sleepingTraitsDoNothing runs all five scenarios that way in
 * one test.
 */
class TraitEffectsTest {
    Game g;
    ServerPlayer p;

    /** Main level 50 opens six slots; level 5 opens one, so with Genius owned first the other traits sleep. */
    void start(boolean on, Trait... traits) {
        g = Game.server().main(Profession.MINER, on ? 50 : 5).traits(traits);
        p = g.player;
        p.random = Game.rolls(0.0);
        p.chat.clear();
        // Health 10 is the baseline that the healing and nine-lives checks count from.
        p.setHealth(10);
    }

    float hurt(DamageSource src) { return Game.post(new LivingHurtEvent(p, src, 10)).getAmount(); }

    DamageSource by(LivingEntity attacker) { return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker); }

    /**
     * Deals 20 to a player at 5 health; a result under 20 means the hit was cut.
     */
    float lethal() { return Game.post(new LivingDamageEvent(p, by(new Monster(g.level)), 20)).getAmount(); }

    LivingEntity target(LivingEntity mob) { return Game.post(new LivingChangeTargetEvent(mob, p)).getNewTarget(); }

    void ticking(boolean on) {
        start(on, Trait.GENIUS, Trait.MAGNET, Trait.NO_HUNGER, Trait.FROSTPROOF, Trait.GOLD_BLOOD, Trait.SLEEPLESS);
        var near = new ItemEntity(g.level, 4, 0, 0, new ItemStack(Items.f_42398_));
        var far = new ItemEntity(g.level, 10, 0, 0, new ItemStack(Items.f_42398_));
        var orb = new ExperienceOrb(g.level, 0, 0, -3, 5);
        var piglin = new AbstractPiglin(g.level);
        g.level.entities.addAll(List.of(near, far, orb, piglin));
        var brain = piglin.m_6274_();
        brain.setMemory(MemoryModuleType.f_26372_, p);
        brain.setMemory(MemoryModuleType.f_26334_, p.m_20148_());
        brain.setMemory(MemoryModuleType.f_148206_, p);
        var rest = Stats.f_12988_.m_12902_(Stats.f_12992_);
        p.m_8951_().m_6085_(p, rest, 5000);
        p.ticksFrozen = 100;

        g.ticks(2);
        // The item 4 blocks away is pulled at about 0.2967 per tick, and the orb 3 blocks away at
        // 0.3. The item at 10 blocks is out of range.
        assertEquals(on ? -0.2967 : 0, near.m_20184_().x(), 1e-4);
        assertEquals(on ? 0.3 : 0, orb.m_20184_().m_82553_(), 1e-9);
        assertEquals(Vec3.ZERO, far.m_20184_());
        near.m_20256_(Vec3.ZERO);
        // Sneaking turns the pull off for the next 8 ticks.
        p.shiftKeyDown = true;
        g.ticks(8);
        assertEquals(Vec3.ZERO, near.m_20184_());
        assertEquals(on ? 0 : 100, p.ticksFrozen);
        // The three piglin memories that point at the player are cleared only when the traits are
        // active.
        assertEquals(List.of(!on, !on, !on), Stream.of(MemoryModuleType.f_26372_, MemoryModuleType.f_26334_, MemoryModuleType.f_148206_)
                .map(m -> brain.m_21952_(m).isPresent()).toList());
        p.m_36324_().m_38705_(16);
        g.ticks(10);
        // The value set to 16 is raised to 20, and the stat set to 5000 drops to 0.
        assertEquals(on ? 20 : 16, p.m_36324_().m_38702_());
        assertEquals(on ? 0 : 5000, p.m_8951_().m_13015_(rest));
    }

    void modifiers(boolean on) {
        start(on, Trait.GENIUS, Trait.SWIFT, Trait.TOUGH_SKIN, Trait.STRONG_HAND, Trait.LUCKY, Trait.LONG_ARMS);
        g.ticks(20);
        double[] now = Stream.of(Attributes.f_22279_, Attributes.f_22284_, Attributes.f_22281_, Attributes.f_22286_,
                ForgeMod.BLOCK_REACH.get(), ForgeMod.ENTITY_REACH.get()).mapToDouble(a -> p.m_21051_(a).getValue()).toArray();
        // Values in stream order: speed 0.1 to 0.11, armor 0 to 2, the third from 1 to 3, luck 0
        // to 1, block reach 4.5 to 6 and entity reach 3 to 4.5.
        assertArrayEquals(on ? new double[] {0.11, 2, 3, 1, 6, 4.5} : new double[] {0.1, 0, 1, 0, 4.5, 3}, now, 1e-9);
    }

    void diving(boolean on) {
        start(on, Trait.GENIUS, Trait.DIVER, Trait.CAT_EYES, Trait.VITALITY);
        p.underWater = true;
        p.m_20301_(100);
        hurt(by(new Monster(g.level)));
        g.ticks(3);
        // Air rises from 100 to 102 over 3 ticks underwater, and by tick 20 swim speed is 1.2 and
        // the effect is present.
        assertEquals(on ? 102 : 100, p.m_20146_());
        g.ticks(17);
        assertEquals(on ? 1.2 : 1, p.m_21051_(ForgeMod.SWIM_SPEED.get()).getValue(), 1e-9);
        assertEquals(on, p.m_21124_(MobEffects.f_19611_) != null);
        g.ticks(100);
        // 120 ticks after a hit the player heals 1. After a second hit, 90 ticks later there is no
        // further healing, so the gap must be longer than 90 ticks.
        assertEquals(on ? 11f : 10f, p.m_21223_());
        g.ticks(30);
        hurt(by(new Monster(g.level)));
        g.ticks(90);
        assertEquals(on ? 11f : 10f, p.m_21223_());
    }

    void bodily(boolean on) {
        start(on, Trait.GENIUS, Trait.FLEX, Trait.THICK_HIDE, Trait.IRON_STOMACH, Trait.HARDENED, Trait.STEEL_NERVES);
        // A fall of 10 becomes 6, a jump sets vertical speed to 0.08, and fire damage of 10
        // becomes 6.
        assertEquals(on ? 6f : 10f, Game.post(new LivingFallEvent(p, 10)).getDistance());
        Game.post(new LivingEvent.LivingJumpEvent(p));
        assertEquals(on ? 0.08 : 0, p.m_20184_().y(), 1e-9);
        assertEquals(on ? 6f : 10f, hurt(new DamageSource(DamageTypes.IN_FIRE, null, null)), 1e-4);
        // Each of these eight effects is refused only when the traits are active.
        for (MobEffect e : List.of(MobEffects.f_19612_, MobEffects.f_19614_, MobEffects.f_19613_, MobEffects.f_19597_,
                MobEffects.f_19615_, MobEffects.f_19604_, MobEffects.f_19610_, MobEffects.f_216964_))
            assertEquals(!on, p.m_7292_(new MobEffectInstance(e, 100, 0)));
    }

    void fighting(boolean on) {
        start(on, Trait.GENIUS, Trait.VAMPIRISM, Trait.CAT_AURA, Trait.ENDER_GAZE, Trait.DEAD_SHADOW, Trait.NINE_LIVES);
        Game.post(new LivingDamageEvent(new Monster(g.level), by(p), 8));
        // Dealing 8 damage heals 10% of it, 0.8, from 10.
        assertEquals(on ? 10.8f : 10f, p.m_21223_(), 1e-4);

        Monster undead = new Monster(g.level), hitUndead = new Monster(g.level);
        undead.mobType = hitUndead.mobType = MobType.f_21641_;
        hitUndead.lastHurtByMob = p;
        // A creeper, an enderman and an undead mob stop targeting the player, but an undead mob
        // the player hit keeps it.
        for (LivingEntity mob : List.of(new Creeper(g.level), new EnderMan(g.level), undead)) assertSame(on ? null : p, target(mob));
        assertSame(p, target(hitUndead));
        assertEquals(on ? 0f : 5f, Game.post(new EntityTeleportEvent.EnderPearl(p, 5)).getAttackDamage());

        p.setHealth(5);
        // At 5 health a 20 hit is cut to 4 once, with a chat line. At game time 11999 it is not
        // cut again, and at 12000 it is.
        assertEquals(on ? 4f : 20f, lethal());
        assertEquals(on ? "Девять жизней: смерть прошла мимо!" : "", g.chat());
        g.level.gameTime = 11999;
        assertEquals(20f, lethal());
        g.level.gameTime = 12000;
        assertEquals(on ? 4f : 20f, lethal());
    }

    @Test
    void magnetNoHungerFrostproofGoldBloodSleeplessWork() { ticking(true); }

    @Test
    void attributeTraitsApplyAfterASecond() { modifiers(true); }

    @Test
    void diverCatEyesVitalityWork() { diving(true); }

    @Test
    void flexThickHideAndImmunitiesWork() { bodily(true); }

    @Test
    void vampirismMobTraitsNineLivesWork() { fighting(true); }

    @Test
    void sleepingTraitsDoNothing() {
        ticking(false);
        modifiers(false);
        diving(false);
        bodily(false);
        fighting(false);
    }
}
