/*
 * Tests /prof addxp run through the dispatcher as the joined player would type it. It checks the
 * returned count, the error lines in chat, the permission gate and the profession suggestions.
 */
package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

class CommandTest {

    static int run(Game g, String line) {
        g.player.chat.clear();
        return Commands.performPrefixedCommand(g.player.createCommandSourceStack(), line);
    }

    @Test
    void addxpGivesXpToTheRunnerAndRefusesBadInput() {
        Game g = Game.server();
        g.player.permissionLevel = 2;
        // Only this first call adds XP. An unknown id, an amount under 1 and permission level 0
        // each return 0 and leave a chat line, so the final total is 500.
        assertEquals(1, run(g, "/prof addxp miner 500"));
        assertEquals(0, run(g, "/prof addxp jester 500"));
        assertEquals("Неизвестная профессия.", g.chat());
        assertEquals(0, run(g, "/prof addxp miner 0"));
        assertEquals("Integer must not be less than 1, found 0", g.chat());
        g.player.permissionLevel = 0;
        assertEquals(0, run(g, "/prof addxp miner 500"));
        assertEquals("Unknown or incomplete command", g.chat());
        assertEquals(500, ProfData.getXp(g.player, Profession.MINER));
    }

    @Test
    void professionArgumentSuggestsTheIds() throws Exception {
        Game g = Game.server();
        g.player.permissionLevel = 2;
        CommandSourceStack s = g.player.createCommandSourceStack();
        // An empty argument offers all twelve ids in this order, and a prefix narrows them.
        assertEquals(List.of("lumberjack", "miner", "warrior", "archer", "trader", "traveler",
                "farmer", "crafter", "smith", "mage", "alchemist", "fisher"),
                Commands.dispatcher().suggest("prof addxp ", s));
        assertEquals(List.of("miner"), Commands.dispatcher().suggest("prof addxp mi", s));
    }
}
