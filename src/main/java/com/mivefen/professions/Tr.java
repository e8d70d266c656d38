/*
 * Wraps Component.m_237110_ so a translation key and its arguments become a Component via c, or
 * its resolved text via s.
 */
package com.mivefen.professions;

import net.minecraft.network.chat.Component;

/** Localization helpers that keep call sites short. */
public final class Tr {
    private Tr() {}

    public static Component c(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    public static String s(String key, Object... args) {
        return Component.m_237110_(key, args).getString();
    }
}
