/*
 * Carries one CompoundTag over the network: encode writes it to a buffer, decode rebuilds a packet
 * from one, and handle passes the tag to ClientData.set.
 */
package com.mivefen.professions;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncPacket {
    private final CompoundTag tag;

    public SyncPacket(CompoundTag tag) { this.tag = tag; }

    public void encode(FriendlyByteBuf buf) { buf.m_130079_(tag); }

    public static SyncPacket decode(FriendlyByteBuf buf) { return new SyncPacket(buf.m_130260_()); }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork runs the ClientData update on the main thread rather than the network
        // thread; the packet is marked handled right away.
        ctx.enqueueWork(() -> ClientData.set(tag));
        ctx.setPacketHandled(true);
    }
}
