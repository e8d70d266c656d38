// Stand-in (stubs/): a list that refuses nulls.
package net.minecraft.core;

import java.util.ArrayList;

public class NonNullList<E> extends ArrayList<E> {
    @Override
    public boolean add(E e) { return super.add(java.util.Objects.requireNonNull(e)); }
}
