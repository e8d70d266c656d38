/*
 * Tests the constellation screen opened from the K panel, read back through the recorded draw
 * lines. It covers node and beam placement, zoom and pan, tooltips and buying, and the reset and
 * make-main buttons, along with the ProfData and ActionPacket rules behind them. Nodes are found
 * by their background fill colours and clicked at box centres, so those colours and the draw order
 * are part of what is tested.
 */
package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

class ConstellationTest {
    static final Profession LJ = Profession.LUMBERJACK;

    /** Opens the panel with K and clicks the first (lumberjack) tile on its level line; returns the panel. */
    static Screen lumberjack(Game g) {
        g.sync();
        g.mc.pressKey(75);
        g.mc.tick();
        Screen panel = g.mc.f_91080_;
        g.clickOn("Ур. ");
        return panel;
    }

    /**
     * Parses the four integers after the first word of a recorded line; the helpers treat them as
     * corners x1 y1 x2 y2.
     */
    static int[] box(String fill) {
        return Arrays.stream(fill.split(" "), 1, 5).mapToInt(Integer::parseInt).toArray();
    }

    /** Node boxes in drawing order (fills in the node background colours, nothing hovered). */
    static List<int[]> nodes(Game g) {
        // The mouse moves to 0,0 first so that no node is hovered and each node keeps one of the
        // three listed background fills.
        g.mc.moveMouse(0, 0);
        return g.screen().stream().filter(l -> l.matches("fill .* FF(10101C|0C0C16|2A2410)")).map(ConstellationTest::box).toList();
    }

    static String tip(Game g, int[] b) {
        g.mc.moveMouse((b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
        return g.find("tooltip");
    }

    static void click(Game g, int[] b) {
        g.mc.click((b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
    }

    @Test
    void nodesSitOnBeamsAroundTheCoreJoinedAndFittedToTheWindow() {
        Game g = Game.client();
        lumberjack(g);
        List<int[]> n = nodes(g);
        // c is the core's box. px, py hold the previous node's centre and are reset to the core at
        // the first node of each beam.
        int[] c = box(g.find("FF734C26")); // the core: lumberjack colour dimmed, no icon
        double cx = (c[0] + c[2]) / 2.0, cy = (c[1] + c[3]) / 2.0, px = cx, py = cy;
        List<String> at = new ArrayList<>();
        List<String> lines = g.screen();
        for (int[] b : n) {
            double x = (b[0] + b[2]) / 2.0, y = (b[1] + b[3]) / 2.0, w = b[2] - b[0];
            // The angle from the core, rounded to 10 degrees, names the beam; a node straight
            // above the core gives -90.
            long ang = Math.round(Math.toDegrees(Math.atan2(y - cy, x - cx)) / 10) * 10;
            // node i of a beam sits 40·(i+1.1) from the core; a node is 24 wide
            long step = Math.round(Math.hypot(x - cx, y - cy) / (w * 40 / 24) - 1.1);
            if (step == 0) { px = cx; py = cy; }
            double mx = (x + px) / 2, my = (y + py) / 2;
            // Some beam fill must start within 2 pixels of the midpoint between this node and its
            // predecessor or the core, so each node is joined to the one before it.
            assertTrue(lines.stream().anyMatch(l -> l.matches("fill .* FF(2E2E48|4FA6C9)")
                    && Math.abs(box(l)[0] - mx) <= 2 && Math.abs(box(l)[1] - my) <= 2));
            at.add(ang + ":" + step);
            px = x;
            py = y;
            assertTrue(b[0] >= 0 && b[2] <= 427);
        }
        // Three beams at -90, 30 and 150 degrees hold three, three and two nodes, in this drawing
        // order.
        assertEquals("[-90:0, -90:1, -90:2, 30:0, 30:1, 30:2, 150:0, 150:1]", at.toString());
        // the tree fills the area between the header (y 34) and the buttons (height - 40)
        assertEquals(34, n.stream().mapToInt(b -> b[1]).min().getAsInt(), 1);
        assertEquals(200, n.stream().mapToInt(b -> b[3]).max().getAsInt(), 1);
    }

    @Test
    void wheelZoomsAroundTheCursorAndDragPans() {
        Game g = Game.client();
        lumberjack(g);
        int[] a = nodes(g).get(0);
        // One wheel notch at (300, 60) scales each corner's distance from that point by 1.15. The
        // drag then shifts every corner by (15, -10); even k are x values and odd k are y values.
        g.mc.scroll(300, 60, 1);
        int[] b = nodes(g).get(0);
        g.mc.drag(20, 60, 15, -10);
        int[] d = nodes(g).get(0);
        for (int k = 0; k < 4; k++) {
            int o = k % 2 == 0 ? 300 : 60;
            assertEquals((a[k] - o) * 1.15, b[k] - o, 1.5);
            assertEquals(b[k] + (k % 2 == 0 ? 15 : -10), d[k], 1);
        }
    }

    @Test
    void tooltipsTellTheStateAndAClickBuysAnAffordableNode() {
        // With level-10 XP and lj_speed_1 owned, node 0 is learned and node 1 costs 3, which is
        // too much. Node 3 costs 2 and can be bought, and node 4 waits on its parent.
        Game g = Game.client().xp(LJ, Levels.totalXpForLevel(10)).perks("lj_speed_1");
        lumberjack(g);
        List<int[]> n = nodes(g);
        assertTrue(tip(g, n.get(0)).endsWith("Быстрый топор I | §7Рубка брёвен быстрее на 15%. | Изучено"));
        assertTrue(tip(g, n.get(1)).endsWith(" | Нужно 3 очк. — не хватает"));
        assertTrue(tip(g, n.get(3)).endsWith(" | Клик — изучить за 2 очк."));
        assertTrue(tip(g, n.get(4)).endsWith(" | Сначала изучи предыдущий узел"));

        // The clicks on the unaffordable node and the locked node buy nothing. Only node 3
        // (lj_double_1) is bought, on both the server and the client player, leaving 0 free
        // points.
        click(g, n.get(1));
        click(g, n.get(4));
        click(g, n.get(3));
        assertTrue(ProfData.hasPerk(g.player, "lj_double_1"));
        assertTrue(ProfData.hasPerk(g.mc.f_91074_, "lj_double_1"));
        assertFalse(ProfData.hasPerk(g.player, "lj_speed_2") || ProfData.hasPerk(g.player, "lj_double_2"));
        g.find("Свободные очки: 0");
    }

    @Test
    void pickPerkNeedsTheParentAndFreePoints() {
        Game g = Game.server().xp(LJ, Levels.maxXp());
        // Even at max XP, lj_speed_2 needs lj_speed_1 first.
        assertFalse(ProfData.pickPerk(g.player, "lj_speed_2"));
        assertTrue(ProfData.pickPerk(g.player, "lj_speed_1"));
        // Cutting XP back to level 10 leaves too few points for lj_speed_2 but enough for
        // lj_double_1.
        g.xp(LJ, Levels.totalXpForLevel(10)).player.chat.clear();
        assertFalse(ProfData.pickPerk(g.player, "lj_speed_2"));
        assertEquals("Не хватает очков.", g.chat());
        assertTrue(ProfData.pickPerk(g.player, "lj_double_1"));
        assertFalse(ProfData.hasPerk(g.player, "lj_speed_2"));
        // Allowance is 4 at level 10, 7 at 17 and 23 at 50, and it stays 23 at 80.
        assertEquals(List.of(4, 7, 23, 23), List.of(ProfData.allowance(LJ, 10), ProfData.allowance(LJ, 17),
                ProfData.allowance(LJ, 50), ProfData.allowance(LJ, 80)));
    }

    @Test
    void resetRemovesOnlyThisConstellationForFiveLevels() {
        Game g = Game.client().xp(LJ, Levels.maxXp()).perks("lj_speed_1", "mn_speed_1");
        g.player.f_36078_ = 7;
        Screen panel = lumberjack(g);
        // The reset takes 5 from f_36078_ (7 to 2) and removes lj_ perks on both sides while
        // keeping mn_speed_1. Back then returns to the very same panel object.
        g.clickOn("Сброс (5 ур.)");
        g.confirm(true);
        assertEquals(2, g.player.f_36078_);
        assertFalse(ProfData.hasPerk(g.player, "lj_speed_1") || ProfData.hasPerk(g.mc.f_91074_, "lj_speed_1"));
        assertTrue(ProfData.hasPerk(g.player, "mn_speed_1"));
        g.clickOn("Назад");
        assertSame(panel, g.mc.f_91080_);

        g.player.f_36078_ = 7;
        // With no lj_ perks left, a reset refuses and charges nothing. With f_36078_ at 4, the
        // miner reset refuses with a chat line and keeps its perk.
        assertFalse(ProfData.resetPerks(g.player, LJ));
        assertEquals(7, g.player.f_36078_);
        g.player.f_36078_ = 4;
        assertFalse(ProfData.resetPerks(g.player, Profession.MINER));
        assertTrue(g.chat().endsWith("Для сброса нужно 5 уровней опыта."));
        assertTrue(ProfData.hasPerk(g.player, "mn_speed_1"));
    }

    @Test
    void makeMainCostsTwentyLevelsAndIsOffForTheCurrentOne() {
        Game g = Game.client().main(Profession.MINER, 0);
        g.player.f_36078_ = 25;
        lumberjack(g);
        // Make-main takes 20 (25 to 5); the button then turns grey, and clicking it keeps the
        // constellation screen open.
        g.clickOn("Главная (20");
        g.confirm(true);
        assertEquals(LJ, ProfData.main(g.player));
        assertEquals(5, g.player.f_36078_);
        g.find("FF888899 Уже главная");
        g.clickOn("Уже главная");
        assertTrue(g.mc.f_91080_ instanceof ConstellationScreen);

        g.player.f_36078_ = 25;
        // changeMain refuses the current main without charging, and refuses another profession
        // when f_36078_ is below 20.
        assertFalse(ProfData.changeMain(g.player, LJ));
        assertEquals(25, g.player.f_36078_);
        g.player.f_36078_ = 19;
        assertFalse(ProfData.changeMain(g.player, Profession.MINER));
        assertTrue(g.chat().endsWith("Нужно 20 уровней опыта."));
        assertEquals(LJ, ProfData.main(g.player));
    }

    @Test
    void actionPacketKeepsTypeAndArgWithinTheirLimits() {
        Game g = Game.server().xp(LJ, Levels.maxXp());
        FriendlyByteBuf out = new FriendlyByteBuf();
        // A perk action that is encoded, decoded and handled as coming from the player buys the
        // perk. Encoding throws for an arg over 64 or a type over 32 characters.
        new ActionPacket("perk", "lj_axe").encode(out);
        ActionPacket.decode(new FriendlyByteBuf(out.toByteArray()))
                .handle(() -> new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, g.player));
        assertTrue(ProfData.hasPerk(g.player, "lj_axe"));
        assertThrows(IllegalArgumentException.class, () -> new ActionPacket("perk", "x".repeat(65)).encode(new FriendlyByteBuf()));
        assertThrows(IllegalArgumentException.class, () -> new ActionPacket("x".repeat(33), "a").encode(new FriendlyByteBuf()));
    }
}
