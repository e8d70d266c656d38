/*
 * Declares one key mapping with translation key key.professions.open, default key code 75, in its
 * own category.
 */
package com.mivefen.professions;

import net.minecraft.client.KeyMapping;

/** Registered keybindings. */
public final class Keys {

    /** Default: K. */
    public static final KeyMapping OPEN = new KeyMapping(
            "key.professions.open",
            75,
            "key.categories.professions");

    private Keys() {
    }
}
