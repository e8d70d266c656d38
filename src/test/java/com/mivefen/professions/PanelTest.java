/*
 * Drives the client professions panel. Pressing key code 75 (K in the test names) and ticking
 * opens ProfScreen, whose draw calls are captured as text lines and checked by colour and text.
 * The helpers open the panel after a sync, count matching draw lines and read a bar's edges. Other
 * tests cover the dedicated server, which has no key, and a screen that is already open. The last
 * test checks the server rules: one trait slot opens at each of main levels 5, 10, 20, 30, 40 and
 * 50, and a pick is refused for an owned trait or when no slot is free.
 */
package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

class PanelTest {

    /**
     * Syncs first so the screen reads current data; the key press is acted on only by the
     * following client tick.
     */
    static Game open(Game g) {
        g.sync();
        g.mc.pressKey(75);
        g.mc.tick();
        return g;
    }

    /**
     * String.matches must match the whole line, so each pattern wraps the part of interest in .*.
     */
    static long count(Game g, String regex) {
        return g.screen().stream().filter(l -> l.matches(regex)).count();
    }

    /**
     * Takes fields 1 and 3 of a space-separated draw line. For "fill 10 20 110 30 C" this gives
     * {10, 110}, whose difference the test uses as the width.
     */
    static int[] box(String line) {
        String[] f = line.split(" ");
        return new int[]{Integer.parseInt(f[1]), Integer.parseInt(f[3])};
    }

    @Test
    void keyKOpensThePanelWithTilesCardsAndTooltips() {
        // The tooltip checked later shows the matching 100 / 200.
        Game g = open(Game.client().main(Profession.MINER, 12).xp(Profession.LUMBERJACK, 460)); // level 3, half way
        assertTrue(g.mc.f_91080_ instanceof ProfScreen);
        g.find("FFE9C46A Профессии");
        g.find("Главная профессия: Шахтёр (ур. 12)");
        g.find("Черты: активно 0 из 2 слотов, выбрано 0 · новый слот на ур. 20");
        // Twelve tiles each draw one white name and one level line.
        assertEquals(12, count(g, "text .* FFFFFFFF \\S"));
        assertEquals(12, count(g, "text .* Ур\\. \\d+"));
        g.find("Ур. 3");
        g.find("FFFFD34E +7");
        g.find("★ Шахтёр");
        assertEquals(4, count(g, "fill .* FFFFD34E")); // the main tile's gold frame
        assertEquals(36, count(g, "fill .* FF181826")); // backgrounds of 12 tiles and 24 cards
        assertEquals(96, count(g, "fill .* FF6FC3E8")); // borders of 24 pickable cards

        List<String> s = g.screen();
        // The first FF303040 fill is the bar background, and the next line must be its FFC08040
        // fill. Half way means the fill is half as wide, within one pixel.
        int bar = s.indexOf(g.find("FF303040"));
        assertTrue(s.get(bar + 1).endsWith("FFC08040"));
        int[] back = box(s.get(bar)), fill = box(s.get(bar + 1));
        assertEquals((back[1] - back[0]) / 2.0, fill[1] - fill[0], 1.0);

        g.mc.moveMouse(62, 62); // over the lumberjack tile
        assertTrue(g.find("tooltip").endsWith("Лесоруб | Опыт: 100 / 200 | Свободные очки: 1 | Клик — открыть созвездие"));

        g.clickOn("Закрыть");
        assertNull(g.mc.f_91080_);
        // Reopening the panel and clicking a tile swaps in that profession's ConstellationScreen.
        open(g).clickOn("Лесоруб");
        assertTrue(g.mc.f_91080_ instanceof ConstellationScreen);
        g.find("Лесоруб — уровень 3");
    }

    @Test
    void kWhileAnotherScreenIsOpenKeepsIt() {
        Game g = Game.client();
        Screen other = new ConfirmScreen(b -> {}, Component.m_237113_("a"), Component.m_237113_("b"));
        // The press is queued before another screen is set, so the tick that handles it must leave
        // that screen in place.
        g.mc.pressKey(75);
        g.mc.m_91152_(other);
        g.mc.tick();
        assertSame(other, g.mc.f_91080_);
    }

    @Test
    void dedicatedServerHasNoKeyNorClientTick() {
        Game g = Game.server();
        assertNull(g.mc);
        List<KeyMapping> keys = new ArrayList<>();
        ModLoader.MOD_BUSES.get("professions").post(new RegisterKeyMappingsEvent(keys));
        assertEquals(List.of(), keys);
        // With no client tick handler registered, the click stays pending after the tick, and the
        // last assertion sees it.
        Keys.OPEN.click();
        Game.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertTrue(Keys.OPEN.m_90859_());
    }

    @Test
    void pickableCardConfirmedTakesASlotAndCardsShowTheirState() {
        Game g = open(Game.client().main(Profession.MINER, 10).traits(Trait.GENIUS));
        // Main level 10 gives two slots. Clicking the card of an already owned trait keeps the
        // panel with no dialog, and the next card goes through the confirm dialog.
        g.clickOn("Гений");
        assertTrue(g.mc.f_91080_ instanceof ProfScreen);
        g.clickOn("Лёгкая поступь");
        g.find("Выбрать черту «Лёгкая поступь»?");
        g.confirm(true);
        assertEquals(List.of("genius", "swift"), ProfData.ownedTraits(g.player));
        assertTrue(g.chat().endsWith("Выбрана черта: Лёгкая поступь."));
        assertTrue(g.mc.f_91080_ instanceof ProfScreen);
        assertEquals(14, count(g, "fill .* FFFFD34E")); // frame + 2 active cards (border, marker)

        // Main level 5 leaves one slot, so swift sleeps. The gold count drops from 14 to 9 (frame
        // 4 plus 5 for one active card), and swift's 4 border sides plus its marker make the 8
        // FF8A7440 fills.
        g.main(Profession.MINER, 5).sync();
        assertEquals(9, count(g, "fill .* FFFFD34E"));
        assertEquals(8, count(g, "fill .* FF8A7440")); // sleeping: border and marker frame
        // The 22 cards not owned each draw 4 grey sides, giving 88, and none stays pickable.
        assertEquals(88, count(g, "fill .* FF444455"));
        assertEquals(0, count(g, "fill .* FF6FC3E8"));
        g.find("FF9A9070 Лёгкая поступь");
        // With no free slot, clicking another trait opens no dialog.
        g.clickOn("Везунчик");
        assertTrue(g.mc.f_91080_ instanceof ProfScreen);
    }

    @Test
    void slotsOpenByMainLevelAndPickTraitRefusesOwnedOrFull() {
        Game g = Game.server();
        // One level below each threshold there are i slots and that level is next; reaching it
        // gives i + 1. Past 50, no next slot is reported, as -1.
        int[] at = {5, 10, 20, 30, 40, 50};
        for (int i = 0; i < at.length; i++) {
            g.main(Profession.MINER, at[i] - 1);
            assertEquals(i, ProfData.totalSlots(g.player));
            assertEquals(at[i], ProfData.nextSlotLevel(g.player));
            g.main(Profession.MINER, at[i]);
            assertEquals(i + 1, ProfData.totalSlots(g.player));
        }
        assertEquals(-1, ProfData.nextSlotLevel(g.player));

        g.main(Profession.MINER, 10);
        assertTrue(ProfData.pickTrait(g.player, Trait.GENIUS));
        assertFalse(ProfData.pickTrait(g.player, Trait.GENIUS));
        assertTrue(ProfData.pickTrait(g.player, Trait.SWIFT));
        g.player.chat.clear();
        // A third pick at level 10 fails with a chat notice and leaves the owned list as it was.
        assertFalse(ProfData.pickTrait(g.player, Trait.LUCKY));
        assertEquals("Нет свободных слотов под черты.", g.chat());
        assertEquals(List.of("genius", "swift"), ProfData.ownedTraits(g.player));

        // Three traits forced onto two slots: all three are owned, but the third, LUCKY, is not
        // active.
        g.traits(Trait.GENIUS, Trait.SWIFT, Trait.LUCKY);
        assertTrue(ProfData.hasTrait(g.player, Trait.SWIFT));
        assertFalse(ProfData.hasTrait(g.player, Trait.LUCKY));
        assertEquals(3, ProfData.ownedTraits(g.player).size());
    }
}
