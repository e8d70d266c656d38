package com.mivefen.professions;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client start: the K key opens the professions panel. Never loaded on a dedicated server. */
@Mod.EventBusSubscriber(modid = ProfessionsMod.MOD_ID, value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // Only the END phase acts, so pending presses are handled once per tick.
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // A press while another screen is open does not replace it.
        while (Keys.OPEN.m_90859_()) {
            if (mc.f_91080_ == null && mc.f_91074_ != null) mc.m_91152_(new ProfScreen());
        }
    }

    @Mod.EventBusSubscriber(modid = ProfessionsMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {

        private ModBus() {
        }

        /**
         * Key mappings are registered on the mod bus, which is why this sits in its own nested
         * subscriber.
         */
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent e) {
            e.register(Keys.OPEN);
        }
    }
}
