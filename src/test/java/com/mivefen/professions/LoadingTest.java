/*
 * Boots the mod through Game.server() and checks what it registers. That is the network channel
 * with its two packet handlers in order and direction, the trait coin item with its stack size and
 * rarity, and the creative tab contents.
 */
package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {

    @Test
    void loaderBuildsTheModWithChannelItemAndTab() {
        Game.server();
        assertEquals(new ResourceLocation("professions", "main"), Net.CHANNEL.getName());
        // Handler order matters here: ActionPacket comes first and goes client to server, and
        // SyncPacket comes second and goes server to client.
        assertEquals(List.of(ActionPacket.class, SyncPacket.class),
                Net.CHANNEL.handlers().stream().map(h -> (Object) h.type()).toList());
        assertEquals(List.of(Optional.of(NetworkDirection.PLAY_TO_SERVER), Optional.of(NetworkDirection.PLAY_TO_CLIENT)),
                Net.CHANNEL.handlers().stream().map(h -> h.direction()).toList());

        Item coin = ForgeRegistries.ITEMS.getValue(new ResourceLocation("professions", "trait_coin"));
        assertSame(ModItems.TRAIT_COIN.get(), coin);
        assertTrue(coin instanceof TraitCoinItem);
        assertEquals(16, coin.getMaxStackSize());
        assertEquals(Rarity.RARE, coin.getRarity());

        // Every tab except the one compared against must be empty, so the coin is listed in
        // exactly one tab and nothing else is added.
        ModLoader.TABS.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.f_256968_ ? List.of(coin) : List.of(),
                items.stream().map(ItemStack::m_41720_).toList(), tab.toString()));
    }
}
