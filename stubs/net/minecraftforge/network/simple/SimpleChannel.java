// Stand-in (stubs/): a channel over the single-player connection: each message is encoded to bytes, decoded by the
// registered decoder and handled on the other side. Registering an index again replaces it (the mod is loaded again per test).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<IndexedMessageCodec.MessageHandler<?>> handlers = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public List<IndexedMessageCodec.MessageHandler<?>> handlers() { return handlers; }

    public <MSG> IndexedMessageCodec.MessageHandler<MSG> registerMessage(int index, Class<MSG> type,
            BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
        handlers.removeIf(h -> h.index() == index);
        IndexedMessageCodec.MessageHandler<MSG> h = new IndexedMessageCodec.MessageHandler<>(index, type, encoder, decoder, consumer, direction);
        handlers.add(h);
        return h;
    }

    /** Client to the server, as the connected player. Dropped when no client is connected. */
    public <MSG> void sendToServer(MSG msg) {
        Minecraft mc = Minecraft.m_91087_();
        // Delivered at once on the calling thread; Forge sends the bytes over the connection.
        if (mc != null && mc.connectedAs != null) deliver(msg, NetworkDirection.PLAY_TO_SERVER, mc.connectedAs);
    }

    /** Server to the target player's client. Dropped when that player's client is not connected. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.connectedAs == target.player()) deliver(msg, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG msg, NetworkDirection dir, ServerPlayer sender) {
        IndexedMessageCodec.MessageHandler<MSG> h = (IndexedMessageCodec.MessageHandler<MSG>) handlers.stream()
                .filter(x -> x.type() == msg.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + msg.getClass()));
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.m_130130_(h.index());
        h.encoder().accept(msg, out);
        FriendlyByteBuf in = new FriendlyByteBuf(out.toByteArray());
        int index = in.m_130242_();
        IndexedMessageCodec.MessageHandler<MSG> r = (IndexedMessageCodec.MessageHandler<MSG>) handlers.stream()
                .filter(x -> x.index() == index).findFirst().orElseThrow();
        if (r.direction().isPresent() && r.direction().get() != dir)
            throw new IllegalStateException("Message " + r.type() + " received going " + dir);
        MSG decoded = r.decoder().apply(in);
        if (in.readableBytes() > 0) throw new IllegalStateException("Message " + r.type() + " left " + in.readableBytes() + " bytes unread");
        NetworkEvent.Context ctx = new NetworkEvent.Context(dir, sender);
        r.consumer().accept(decoded, () -> ctx);
    }
}
