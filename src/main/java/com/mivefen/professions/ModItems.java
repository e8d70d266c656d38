/*
 * Registers one item, the Trait Coin, through a deferred register for the mod id. It stacks to 16
 * with rare rarity. TRAIT_COIN.get() is usable only after registration runs, as when CoinEvents
 * builds a drop stack.
 */
package com.mivefen.professions;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registered items. */
public final class ModItems {

    private ModItems() {
    }

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ProfessionsMod.MOD_ID);

    /** Trait Coin: rare drop from enemies. */
    public static final RegistryObject<Item> TRAIT_COIN = ITEMS.register("trait_coin",
            () -> new TraitCoinItem(new Item.Properties()
                    .m_41487_(16)
                    .m_41497_(Rarity.RARE)));
}
