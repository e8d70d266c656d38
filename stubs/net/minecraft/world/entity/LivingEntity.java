// Stand-in (stubs/): a living entity's health, absorption, effects (Forge's Applicable event asked first), attributes, hands and brain.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public class LivingEntity extends Entity {
    public RandomSource random = RandomSource.create(new java.util.Random().nextLong());
    private float health = 20, maxHealth = 20, absorption;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public LivingEntity lastHurtByMob;
    public MobType mobType = MobType.f_21640_;
    private final Brain<LivingEntity> brain = new Brain<>();

    public LivingEntity(Level level) { super(level); }

    public RandomSource m_217043_() { return random; }

    public float m_21223_() { return health; }
    public float m_21233_() { return maxHealth; }
    public void setHealth(float h) { health = Math.max(0, Math.min(maxHealth, h)); }
    public void setMaxHealth(float h) { maxHealth = h; }
    /**
     * No Forge LivingHealEvent is posted here, unlike Forge's heal.
     */
    public void m_5634_(float amount) { if (health > 0) setHealth(health + amount); }

    public float m_6103_() { return absorption; }
    public void m_7911_(float a) { absorption = Math.max(0, a); }

    /**
     * Replaces any current instance of the effect outright; Minecraft merges with it, keeping the
     * stronger or longer one, and posts an Added event.
     */
    public boolean m_7292_(MobEffectInstance inst) {
        MobEffectEvent.Applicable e = new MobEffectEvent.Applicable(this, inst);
        MinecraftForge.EVENT_BUS.post(e);
        if (e.getResult() == Event.Result.DENY) return false;
        effects.put(inst.m_19544_(), inst);
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public AttributeInstance m_21051_(Attribute a) { return attributes.computeIfAbsent(a, AttributeInstance::new); }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    /**
     * Does nothing here; Minecraft swings the arm and tells watching clients.
     */
    public void m_21190_(InteractionHand hand) {}

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public MobType m_6336_() { return mobType; }
    public Brain<?> m_6274_() { return brain; }
}
