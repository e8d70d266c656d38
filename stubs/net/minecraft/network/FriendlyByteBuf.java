// Stand-in (stubs/): a byte buffer written and then read back in order (VarInt strings, binary NBT).
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/**
 * Minecraft's buffer wraps one Netty buffer whose reads see earlier writes; here the two streams
 * are separate, so the empty constructor leaves nothing to read and bytes written to a reading
 * buffer never come back.
 */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private final DataInputStream in;

    /** An empty buffer to write into. */
    public FriendlyByteBuf() { in = null; }

    /** A buffer to read the given bytes from. */
    public FriendlyByteBuf(byte[] data) { in = new DataInputStream(new ByteArrayInputStream(data)); }

    public byte[] toByteArray() { return bytes.toByteArray(); }

    public int readableBytes() {
        try { return in.available(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FriendlyByteBuf m_130130_(int v) {
        try {
            while ((v & ~0x7F) != 0) { out.writeByte(v & 0x7F | 0x80); v >>>= 7; }
            out.writeByte(v);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    public int m_130242_() {
        try {
            int v = 0, shift = 0;
            byte b;
            do {
                b = in.readByte();
                v |= (b & 0x7F) << shift;
                shift += 7;
                if (shift > 35) throw new IllegalStateException("VarInt too big");
            } while ((b & 0x80) != 0);
            return v;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FriendlyByteBuf m_130072_(String s, int max) {
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        try { out.write(b); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    public String m_130136_(int max) {
        // A negative length gets no check of its own here, unlike Minecraft's "less than zero"
        // error; readNBytes rejects it instead.
        int len = m_130242_();
        if (len > max * 3) throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + max * 3 + ")");
        try {
            String s = new String(in.readNBytes(len), StandardCharsets.UTF_8);
            if (s.length() > max) throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + s.length() + " > " + max + ")");
            return s;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            if (tag == null) { out.writeByte(0); return this; }
            out.writeByte(10);
            out.writeUTF("");
            tag.write(out);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    public CompoundTag m_130260_() {
        try {
            byte id = in.readByte();
            if (id == 0) return null;
            in.readUTF();
            return (CompoundTag) Tag.read(id, in);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
