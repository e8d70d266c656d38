/*
 * Tests the login handler. A fresh client player is given a main profession, is told so in chat,
 * and has the server data mirrored to the client. On a later login, a stored known main is kept
 * with no message, and an id that matches no Profession is replaced and announced.
 */
package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraftforge.event.entity.player.PlayerEvent;

class JoiningTest {

    @Test
    void newPlayerGetsARandomMainAndTheClientGetsTheData() {
        Game g = Game.client();
        Profession main = ProfData.main(g.player);
        assertNotNull(main);
        assertEquals("Твоя главная профессия: " + main.title + ". Сменить её можно в созвездии за 20 уровней опыта.", g.chat());
        // ClientData must hold an equal copy of the server-side tag once login has run.
        assertEquals(g.data(), ClientData.get());
        assertEquals(main, ProfData.main(g.mc.f_91074_));
    }

    @Test
    void mainIsKeptAndAnUnknownOneReplaced() {
        Game g = Game.server();
        g.data().m_128359_("main", "fisher");
        g.player.chat.clear();
        Game.post(new PlayerEvent.PlayerLoggedInEvent(g.player));
        assertEquals(Profession.FISHER, ProfData.main(g.player));
        assertEquals("", g.chat());

        // Only the 20-level cost is checked in the replacement notice, not its full wording.
        g.data().m_128359_("main", "jester");
        Game.post(new PlayerEvent.PlayerLoggedInEvent(g.player));
        assertNotNull(ProfData.main(g.player));
        assertTrue(g.chat().contains("20"), g.chat());
    }
}
