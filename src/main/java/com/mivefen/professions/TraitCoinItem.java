/*
 * Lets a player use the coin to reset their traits, but only on the server and only while
 * sneaking. On a successful ProfData.resetTraits one coin is removed, unless the player's f_35937_
 * ability flag is set, and a sound plays at the player. The tooltip always shows two translated
 * lines.
 */
package com.mivefen.professions;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TraitCoinItem extends Item {

    public TraitCoinItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // On the client nothing happens and the stack comes back through m_19090_.
        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.m_19090_(stack);
        // When m_6144_ is false the player only gets the coin_sneak message and the stack is not
        // used.
        if (!sp.m_6144_()) {
            sp.m_5661_(Tr.c("msg.professions.coin_sneak"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        if (ProfData.resetTraits(sp)) {
            // The coin is spent only when resetTraits returns true.
            if (!sp.m_150110_().f_35937_) stack.m_41774_(1);
            sp.m_9236_().m_5594_(null, sp.m_20183_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 1f, 1f);
        }
        // Returned whether the reset happened or not.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Tr.c("item.professions.trait_coin.tooltip"));
        tooltip.add(Tr.c("item.professions.trait_coin.tooltip2"));
    }
}
