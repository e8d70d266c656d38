/*
 * Fixed set of professions, each with a string id, a fallback Russian name and an RGB accent
 * color, and byId maps a stored id back to its constant.
 */
package com.mivefen.professions;

import net.minecraft.network.chat.Component;

/**
 * Профессии.
 * title — запасное русское имя; в GUI используется titleC().
 * color — акцентный цвет для GUI (RGB).
 */
public enum Profession {
    LUMBERJACK("lumberjack", "Лесоруб",    0xC08040),
    MINER     ("miner",      "Шахтёр",     0x9AA5B1),
    WARRIOR   ("warrior",    "Воин",       0xD04848),
    ARCHER    ("archer",     "Лучник",     0x5DB85D),
    TRADER    ("trader",     "Торговец",   0x40C090),
    TRAVELER  ("traveler",  "Путешественник", 0x4A90E2),
    FARMER    ("farmer",     "Фермер",     0xD8C847),
    CRAFTER   ("crafter",    "Ремесленник", 0xB5784A),
    SMITH     ("smith",      "Кузнец",     0xE8742A),
    MAGE      ("mage",       "Чародей",    0xA55BE0),
    ALCHEMIST ("alchemist",  "Алхимик",    0x45D6C9),
    FISHER    ("fisher",     "Рыбак",      0x3F78C8);

    /**
     * The id is the key of this profession's XP in the player's data and is part of its
     * translation key and icon path.
     */
    public final String id;
    public final String title;
    /**
     * 24-bit RGB without alpha; the GUI passes it through Ui.argb before drawing.
     */
    public final int color;

    Profession(String id, String title, int color) {
        this.id = id;
        this.title = title;
        this.color = color;
    }

    /** Локализованное имя профессии — ключ prof.professions.<id>. */
    public Component titleC() {
        return Component.m_237115_("prof.professions." + id);
    }

    public static Profession byId(String id) {
        // Linear scan; an unknown or null id yields null, which ProfData treats as no main
        // profession.
        for (Profession p : values()) if (p.id.equals(id)) return p;
        return null;
    }
}
