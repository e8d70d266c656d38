// Stand-in (stubs/): an NBT long.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record LongTag(long value) implements NumericTag {
    public byte getId() { return 4; }
    public Tag m_6426_() { return this; }
    public long asLong() { return value; }
    public void write(DataOutput out) throws IOException { out.writeLong(value); }
}
