// Stand-in (stubs/): an NBT compound, keys to tags, with the typed getters and setters the game has.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }

    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        return t != null && (t.getId() == type || type == 99 && t instanceof NumericTag);
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public void m_128356_(String key, long v) { tags.put(key, new LongTag(v)); }

    public long m_128454_(String key) { return tags.get(key) instanceof NumericTag n ? n.asLong() : 0; }

    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }

    public void m_128379_(String key, boolean v) { tags.put(key, new ByteTag((byte) (v ? 1 : 0))); }

    public boolean m_128471_(String key) { return m_128454_(key) != 0; }

    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type)) return l;
        return new ListTag();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    /**
     * No size or depth limit is kept here, unlike the game's reader, which counts the bytes it
     * reads.
     */
    static CompoundTag readBody(DataInput in) throws IOException {
        CompoundTag c = new CompoundTag();
        for (byte id = in.readByte(); id != 0; id = in.readByte()) {
            String key = in.readUTF();
            c.tags.put(key, Tag.read(id, in));
        }
        return c;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    /**
     * Prints Java map text, not the SNBT the game's toString gives.
     */
    @Override
    public String toString() { return tags.toString(); }
}
