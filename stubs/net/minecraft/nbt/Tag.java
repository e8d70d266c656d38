// Stand-in (stubs/): an NBT value with its type id, deep copy and binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    Tag m_6426_();

    void write(DataOutput out) throws IOException;

    /**
     * Other ids throw here; Minecraft reads every NBT type.
     */
    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> new ByteTag(in.readByte());
            case 4 -> new LongTag(in.readLong());
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> ListTag.readBody(in);
            case 10 -> CompoundTag.readBody(in);
            default -> throw new IOException("Unknown tag type " + id);
        };
    }
}
