// Stand-in (stubs/): a numeric NBT value read as a long.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    long asLong();
}
