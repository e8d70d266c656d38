// Stand-in (stubs/): an NBT byte (booleans are stored as bytes).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements NumericTag {
    public byte getId() { return 1; }
    public Tag m_6426_() { return this; }
    public long asLong() { return value; }
    public void write(DataOutput out) throws IOException { out.writeByte(value); }
}
