/*
 * Entry point of the mod: it registers the network channel, puts the item registry on the mod
 * event bus and adds the trait coin to one creative tab while that tab's contents are being built.
 */
package com.mivefen.professions;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ProfessionsMod.MOD_ID)
public class ProfessionsMod {
    public static final String MOD_ID = "professions";

    public ProfessionsMod() {
        Net.register();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(bus);
        // Монета черты добавляется во вкладку креатива.
        bus.addListener(ProfessionsMod::addToTab);
    }

    private static void addToTab(BuildCreativeModeTabContentsEvent e) {
        // Only the tab whose key matches receives the coin; events for every other tab are
        // ignored.
        if (e.getTabKey() == CreativeModeTabs.f_256968_) {
            e.m_246326_(ModItems.TRAIT_COIN.get());
        }
    }
}
