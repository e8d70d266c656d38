// Stand-in (stubs/): a stack of an item with count, damage, enchantments and potion effects.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count, damage;
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();
    public final List<MobEffectInstance> potionEffects = new ArrayList<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    /**
     * Null when empty, where Minecraft returns air.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { count = n; }
    public void m_41774_(int n) { count -= n; }

    /**
     * Copies even when empty; Minecraft returns the empty stack then.
     */
    public ItemStack m_41777_() {
        ItemStack c = new ItemStack(item, count);
        c.damage = damage;
        c.enchantments.putAll(enchantments);
        c.potionEffects.addAll(potionEffects);
        return c;
    }

    public boolean m_41763_() { return item != null && item.getMaxDamage() > 0; }
    public int m_41773_() { return damage; }
    public void m_41721_(int n) { damage = Math.max(0, n); }

    /**
     * Ignores creative mode and Unbreaking, both of which Minecraft checks.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_()) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public boolean m_41614_() { return item != null && item.isEdible(); }
    public boolean m_150930_(Item i) { return item == i; }
    public boolean m_204117_(TagKey<Item> tag) { return tag.contains(item); }
    public boolean hasCraftingRemainingItem() { return item != null && item.hasCraftingRemainingItem(); }

    public ItemStack enchant(Enchantment e, int level) { enchantments.put(e, level); return this; }
}
