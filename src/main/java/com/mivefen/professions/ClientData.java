package com.mivefen.professions;

import net.minecraft.nbt.CompoundTag;

/** Client-side cache of the player's profession data. */
public final class ClientData {

    private static CompoundTag data = new CompoundTag();
    /** Bumped whenever new data arrives. */
    public static int version = 0;

    private ClientData() {
    }

    public static CompoundTag get() {
        return data;
    }

    /**
     * A null tag becomes empty, so get() never returns null. Each call bumps version so screens
     * can detect a refresh.
     */
    public static void set(CompoundTag tag) {
        data = tag != null ? tag : new CompoundTag();
        version++;
    }
}
