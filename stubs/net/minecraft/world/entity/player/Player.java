// Stand-in (stubs/): a player's XP levels and points (Forge's XpChange event asked first), food, abilities, open menu, inventory and the messages sent to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public class Player extends LivingEntity {
    public int f_36078_;
    public int experiencePoints;
    private final FoodData food = new FoodData();
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    public final List<ItemStack> inventory = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();

    public Player(Level level) { super(level); }

    /**
     * Minecraft also zeroes XP progress and total when levels fall below zero.
     */
    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); }

    /**
     * No level-ups or progress bar: points only pile up, unlike Minecraft.
     */
    public void m_6756_(int points) {
        PlayerXpEvent.XpChange e = new PlayerXpEvent.XpChange(this, points);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        experiencePoints += e.getAmount();
    }

    public boolean m_7500_() { return abilities.f_35937_; }

    public Abilities m_150110_() { return abilities; }

    public FoodData m_36324_() { return food; }

    /**
     * Adds even in creative, where Minecraft skips it.
     */
    public void m_36399_(float exhaustion) { food.m_38703_(exhaustion); }

    public boolean m_36298_(BlockState state) {
        return !state.m_60734_().requiresCorrectTool || m_21205_().m_41720_() != null && m_21205_().m_41720_().isCorrectToolForDrops(state);
    }

    /** The ammo a bow would use: the first arrows in the inventory, or a fresh one in creative. */
    public ItemStack m_6298_(ItemStack weapon) {
        for (ItemStack s : inventory) if (!s.m_41619_() && s.m_150930_(Items.ARROW)) return s;
        return m_7500_() ? new ItemStack(Items.ARROW) : ItemStack.f_41583_;
    }

    public void m_213846_(Component c) { chat.add(c); }

    public void m_5661_(Component c, boolean overlay) { (overlay ? actionBar : chat).add(c); }
}
