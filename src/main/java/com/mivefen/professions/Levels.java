package com.mivefen.professions;

/** XP required for each level. Quadratic curve: level n needs 20*n^2 + 60*n total XP. */
public final class Levels {

    public static final int MAX_LEVEL = 50;

    private Levels() {
    }

    /** Total XP required to reach level {@code n} (level 0 = 0 XP). */
    public static long totalXpForLevel(int n) {
        // Level 1 needs 80 XP, level 2 needs 200, and level 50 needs 53000. The long math avoids
        // int overflow.
        return 20L * n * n + 60L * n;
    }

    /** Total XP to max out the profession. */
    public static long maxXp() {
        return totalXpForLevel(MAX_LEVEL);
    }

    /** Highest level reachable with the given banked XP (capped at {@link #MAX_LEVEL}). */
    public static int levelFromXp(long xp) {
        // The closed-form inverse can be off by one from floating-point error. The loops below
        // correct it to the exact level, clamped to 0..MAX_LEVEL.
        int n = (int) Math.floor((-60.0 + Math.sqrt(3600.0 + 80.0 * xp)) / 40.0);
        if (n < 0) n = 0;
        if (n > MAX_LEVEL) n = MAX_LEVEL;
        while (n < MAX_LEVEL && totalXpForLevel(n + 1) <= xp) n++;
        while (n > 0 && totalXpForLevel(n) > xp) n--;
        return n;
    }
}
