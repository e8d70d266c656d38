/*
 * Carries a short action name and one string argument from the client to the server. decode
 * rebuilds the packet in the order encode wrote it, and handle queues the matching ProfData call
 * for the sending player.
 */
package com.mivefen.professions;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> Server actions. */
public class ActionPacket {

    private final String type;
    private final String arg;

    public ActionPacket(String type, String arg) {
        this.type = type;
        this.arg = arg;
    }

    public void encode(FriendlyByteBuf buf) {
        // The type is written before arg, with limits of 32 and 64. decode must read them in this
        // same order with the same limits, or the fields come out swapped or misread.
        buf.m_130072_(type, 32);
        buf.m_130072_(arg, 64);
    }

    public static ActionPacket decode(FriendlyByteBuf buf) {
        return new ActionPacket(buf.m_130136_(32), buf.m_130136_(64));
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ServerPlayer sp = ctx.getSender();
        // With no sending player, no work is queued, but the packet is still marked handled below.
        if (sp != null) {
            ctx.enqueueWork(() -> {
                switch (type) {
                    case "perk" -> ProfData.pickPerk(sp, arg);
                    case "trait" -> ProfData.pickTrait(sp, Trait.byId(arg));
                    case "main" -> ProfData.changeMain(sp, Profession.byId(arg));
                    case "reset" -> ProfData.resetPerks(sp, Profession.byId(arg));
                    // Unknown type strings are silently ignored.
                    default -> {
                    }
                }
            });
        }
        ctx.setPacketHandled(true);
    }
}
