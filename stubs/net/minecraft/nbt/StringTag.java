// Stand-in (stubs/): an NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String s) { return new StringTag(s); }
    public byte getId() { return 8; }
    public Tag m_6426_() { return this; }
    public void write(DataOutput out) throws IOException { out.writeUTF(value); }
}
