/*
 * Draws a profession panel laid out on a fixed 432×296 virtual canvas, which is scaled down to fit
 * the window height and centered. Drawing and click handling share the same scale(), ox/oy and
 * tileX/tileY/cardX/cardY helpers, so a click is tested against exactly the rectangle that was
 * drawn. All figures come from ProfData reading the player's data on the client, and the screen
 * changes none of it itself. A tile click opens a ConstellationScreen, and a trait card click
 * sends a "trait" ActionPacket after a confirmation dialog. The single hovered tooltip is
 * collected while drawing and shown last, outside the panel's scaled transform.
 */
package com.mivefen.professions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/**
 * Панель профессий: плитка на каждую профессию с иконкой (textures/gui/prof/<id>.png),
 * уровнем, свободными очками и полосой прогресса; клик открывает её созвездие.
 * Под плитками — карточки черт, которые можно выбрать в свободные слоты.
 */
public class ProfScreen extends Screen {
    // Базовые размеры — «виртуальный» экран до автомасштабирования.
    private static final int PANEL_W = 432;
    private static final int PANEL_H = 296;
    private static final int TILE_W = 64;
    private static final int TILE_H = 52;
    private static final int TILE_GAP = 6;
    private static final int TILE_X0 = 9;
    private static final int TILE_Y0 = 40;
    /**
     * Trait cards are a grid of 100×15 cells that starts below the two tile rows, which end at
     * virtual y 150.
     */
    private static final int CARD_W = 100;
    private static final int CARD_H = 15;
    /**
     * CARD_GX is both the number of cards per row and the horizontal gap in pixels, so changing it
     * moves both.
     */
    private static final int CARD_GX = 4;
    private static final int CARD_GY = 2;
    private static final int CARD_X0 = 10;
    private static final int CARD_Y0 = 170;
    private static final int CLOSE_W = 100;
    private static final int CLOSE_H = 16;

    public ProfScreen() {
        super(Tr.c("gui.professions.title"));
    }

    /** Масштаб под высоту окна: панель целиком в окне, с запасом, не больше 1. */
    private float scale() {
        // The window height minus an 8-pixel margin is divided by the panel height: a 240-pixel
        // window gives 232/296 ≈ 0.78, and any height of 304 or more is clamped to 1, so the panel
        // is never enlarged.
        return Math.min(1f, (f_96544_ - 8) / (float) PANEL_H);
    }

    /**
     * These offsets are screen pixels that center the scaled panel; a width of 854 with s = 1
     * gives ox = round(422/2) = 211.
     */
    private int ox(float s) { return Math.round((f_96543_ - PANEL_W * s) / 2f); }
    private int oy(float s) { return Math.round((f_96544_ - PANEL_H * s) / 2f); }

    // Раскладка в «виртуальных» координатах (общая для рисования и кликов).
    private static int tileX(int i) { return TILE_X0 + (i % 6) * (TILE_W + TILE_GAP); }
    /**
     * Six tiles per row with a 70-pixel column step and 58-pixel row step; tile 7 lands at row 1,
     * column 1, at (79, 98).
     */
    private static int tileY(int i) { return TILE_Y0 + (i / 6) * (TILE_H + TILE_GAP); }
    /**
     * Card 5 is column 1, row 1: x = 10 + 104 = 114, y = 170 + 17 = 187; the fourth column ends at
     * x 422, inside the 432-wide panel.
     */
    private static int cardX(int i) { return CARD_X0 + (i % CARD_GX) * (CARD_W + CARD_GX); }
    private static int cardY(int i) { return CARD_Y0 + (i / CARD_GX) * (CARD_H + CARD_GY); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        // Without a local player there is no data to read, so only the background is drawn.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        float s = scale();
        int ox = ox(s);
        int oy = oy(s);
        // This inverts the panel transform (subtract the origin, divide by the scale) so hover
        // tests use layout coordinates; with s = 0.5 and ox = 100, mouse x 150 maps to vx 100.
        int vx = Math.round((mx - ox) / s); // курсор в виртуальные координаты
        int vy = Math.round((my - oy) / s);
        List<Component> tip = null;

        // Translate then scale, so everything up to the matching pop is drawn in virtual
        // coordinates; the push and pop must stay paired.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(ox, oy, 0);
        g.m_280168_().m_85841_(s, s, 1f);

        Ui.panel(g, 0, 0, PANEL_W, PANEL_H, 0xFFC9A24A);
        // 216 is half of PANEL_W, the center line used by every centered heading.
        g.m_280137_(this.f_96547_, Tr.s("gui.professions.heading"), 216, 8, 0xFFE9C46A);

        Profession main = ProfData.main(player);
        List<String> owned = ProfData.ownedTraits(player);
        int slots = ProfData.totalSlots(player);
        // Traits picked beyond the open slots stay in the list but only the first `slots` entries
        // count, the same rule ProfData.hasTrait applies.
        int active = Math.min(owned.size(), slots);

        // Шапка: главная профессия и прогресс слотов.
        String info = main == null ? Tr.s("gui.professions.no_main")
                : Tr.s("gui.professions.main_info", main.titleC(), ProfData.getLevel(player, main));
        g.m_280137_(this.f_96547_, info, 216, 21, 0xFFFFFFFF);

        // nextSlotLevel gives -1 once every slot level is reached, and the next-slot suffix is
        // then left off.
        int next = ProfData.nextSlotLevel(player);
        String slotLine = Tr.s("gui.professions.slots", active, slots, owned.size())
                + (next > 0 ? Tr.s("gui.professions.next_slot", next) : "");
        g.m_280137_(this.f_96547_, slotLine, 216, 31, 0xFFAAAAAA);

        // Плитки профессий. Полоса снизу — прогресс XP до следующего уровня.
        Profession[] profs = Profession.values();
        for (int i = 0; i < profs.length; i++) {
            Profession pr = profs[i];
            int x = tileX(i), y = tileY(i);
            boolean hover = Ui.inside(vx, vy, x, y, TILE_W, TILE_H);
            // Free points are the level-based allowance minus the cost already spent, computed for
            // every profession, not only the main one.
            int free = ProfData.freePoints(player, pr);

            g.m_280509_(x, y, x + TILE_W, y + TILE_H, hover ? 0xFF2A2A48 : 0xFF181826);
            Ui.border(g, x, y, TILE_W, TILE_H, Ui.argb(pr.color));
            // The main profession gets a second gold border one pixel outside its tile.
            if (pr == main) Ui.border(g, x - 1, y - 1, TILE_W + 2, TILE_H + 2, 0xFFFFD34E);

            // Иконка профессии. Нет текстуры — заглушка с инициалом.
            if (!Tex.draw(g, "prof/" + pr.id, x + 4, y + 4, 24, 24)) {
                // Tex.draw returns false when it has no texture, and a tinted square with the
                // first letter of the localized title is drawn instead.
                g.m_280509_(x + 4, y + 4, x + 28, y + 28, Ui.dim(pr.color, 0.55));
                Ui.border(g, x + 4, y + 4, 24, 24, Ui.argb(pr.color));
                g.m_280137_(this.f_96547_, pr.titleC().getString().substring(0, 1), x + 16, y + 12, 0xFFFFFFFF);
            }

            long xp = ProfData.getXp(player, pr);
            int lvl = Levels.levelFromXp(xp);
            g.m_280056_(this.f_96547_, Tr.s("gui.professions.lvl", lvl), x + 32, y + 6, 0xFFFFFFFF, false);
            // Свободные очки — иконка и число; без текстуры — «+N».
            if (free > 0) {
                // drawTint reports whether the icon was drawn; if so the number sits right of it
                // at x+43, otherwise "+N" takes the icon's place.
                if (Tex.drawTint(g, "points", x + 32, y + 16, 9, 9, 0xFFD34E)) {
                    g.m_280056_(this.f_96547_, String.valueOf(free), x + 43, y + 17, 0xFFFFD34E, false);
                } else {
                    g.m_280056_(this.f_96547_, "+" + free, x + 32, y + 17, 0xFFFFD34E, false);
                }
            }

            // The title is centered on the tile's middle (x+32) within 58 pixels; a star marks the
            // main profession.
            Ui.fitCentered(g, this.f_96547_, (pr == main ? "★ " : "") + pr.titleC().getString(),
                    x + 32, y + 32, TILE_W - 6, 0xFFDDDDDD);

            // Полоса прогресса: фон + заливка доли до следующего уровня.
            double frac = 1.0;
            // At MAX_LEVEL the bar stays full; otherwise frac is the share of the current level's
            // span earned, e.g. base 100, next 250, xp 175 gives 0.5 and a 28-pixel fill of the
            // 56-pixel track.
            if (lvl < Levels.MAX_LEVEL) {
                long base = Levels.totalXpForLevel(lvl);
                long nxt = Levels.totalXpForLevel(lvl + 1);
                frac = (xp - base) / (double) (nxt - base);
            }
            g.m_280509_(x + 4, y + TILE_H - 8, x + TILE_W - 4, y + TILE_H - 4, 0xFF303040);
            // Clamping frac to 0..1 keeps the fill inside the track whatever XP value is read.
            int fw = (int) ((TILE_W - 8) * Math.max(0, Math.min(1, frac)));
            g.m_280509_(x + 4, y + TILE_H - 8, x + 4 + fw, y + TILE_H - 4, Ui.argb(pr.color));

            // Each hovered element replaces tip, so at most one tooltip is shown; the XP line is
            // omitted at max level, as the bar is.
            if (hover) {
                tip = new ArrayList<>();
                tip.add(Component.m_237113_("§e" + pr.titleC().getString()));
                if (lvl < Levels.MAX_LEVEL) {
                    long base = Levels.totalXpForLevel(lvl);
                    long nxt = Levels.totalXpForLevel(lvl + 1);
                    tip.add(Tr.c("gui.professions.xp", xp - base, nxt - base));
                }
                tip.add(Tr.c("gui.professions.free_points", free));
                tip.add(Tr.c("gui.professions.open_constellation"));
            }
        }

        // Черты — карточка на каждую; цвет рамки, текста и иконки по состоянию:
        // активна / выбрана, но вне слотов / можно выбрать / слотов нет.
        g.m_280056_(this.f_96547_, Tr.s("gui.professions.traits_header"), CARD_X0, CARD_Y0 - 13, 0xFFFFFFFF, false);

        Trait[] traits = Trait.values();
        for (int i = 0; i < traits.length; i++) {
            Trait t = traits[i];
            int x = cardX(i), y = cardY(i);
            int idx = owned.indexOf(t.id);
            boolean isOwned = idx >= 0;
            boolean isActive = isOwned && idx < slots;
            // canPick uses the same test as ProfData.pickTrait: not owned and fewer owned than
            // slots. With 2 slots and owned [a, b, c], c is owned but inactive and nothing else
            // can be picked.
            boolean canPick = !isOwned && owned.size() < slots;
            boolean hover = Ui.inside(vx, vy, x, y, CARD_W, CARD_H);

            int border = isActive ? 0xFFFFD34E : isOwned ? 0xFF8A7440 : canPick ? 0xFF6FC3E8 : 0xFF444455;
            int text = isActive ? 0xFFFFE9A0 : isOwned ? 0xFF9A9070 : canPick ? 0xFFFFFFFF : 0xFF777788;
            // Purple marks a mystic trait only while it can still be picked.
            if (t.mystic && !isOwned && canPick) text = 0xFFD2B0FF; // мистическая черта — фиолетовый

            g.m_280509_(x, y, x + CARD_W, y + CARD_H, hover ? 0xFF2A2A48 : 0xFF181826);
            Ui.border(g, x, y, CARD_W, CARD_H, border);

            // Иконка 11x11, тонированная в цвет состояния. Без PNG — маркер:
            // залитый квадратик для активной, рамка для выбранной вне слотов.
            int iconColor = isActive ? 0xFFD34E
                    : isOwned ? 0x9A9070
                    : canPick ? (t.mystic ? 0xD2B0FF : 0xFFFFFF)
                    : 0x6A6A7A;
            // Tint colors here are plain RGB, while fill and border colors carry the 0xFF alpha
            // byte.
            boolean hasIcon = Tex.drawTint(g, "trait/" + t.id, x + 3, y + 2, 11, 11, iconColor);
            if (!hasIcon) {
                if (isActive) g.m_280509_(x + 3, y + 5, x + 8, y + 10, 0xFFFFD34E);
                else if (isOwned) Ui.border(g, x + 3, y + 5, 5, 5, 0xFF8A7440);
            }

            // Text starts after the 11-pixel icon or the smaller marker, and its width shrinks to
            // match so fitText keeps it inside the card.
            Ui.fitText(g, this.f_96547_, t.titleC().getString(),
                    x + (hasIcon ? 17 : 12), y + 4, CARD_W - (hasIcon ? 20 : 16), text);

            if (hover) tip = List.of(
                    Component.m_237113_((t.mystic ? "§d" : "§e") + t.titleC().getString()),
                    Component.m_237113_("§7" + t.descC().getString()),
                    isActive ? Tr.c("gui.professions.trait_active")
                            : isOwned ? Tr.c("gui.professions.trait_sleeping")
                            : canPick ? Tr.c("gui.professions.trait_pick")
                            : Tr.c("gui.professions.trait_no_slots"));
        }

        // The close button rectangle, (166, 272) at 100×16, is repeated literally in the click
        // handler; both must change together.
        int cx = (PANEL_W - CLOSE_W) / 2, cy = PANEL_H - 24;
        boolean closeHover = Ui.inside(vx, vy, cx, cy, CLOSE_W, CLOSE_H);
        g.m_280509_(cx, cy, cx + CLOSE_W, cy + CLOSE_H, closeHover ? 0xFF3A3A60 : 0xFF202038);
        Ui.border(g, cx, cy, CLOSE_W, CLOSE_H, 0xFFC9A24A);
        g.m_280137_(this.f_96547_, Tr.s("gui.professions.close"), 216, cy + 4, 0xFFFFFFFF);

        // Pops the panel transform pushed before drawing, so the tooltip below is placed at raw
        // mouse coordinates.
        g.m_280168_().m_85849_();

        // Тултип — уже в экранных координатах (вне матрицы панели).
        if (tip != null) g.m_280666_(this.f_96547_, tip, mx, my);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Only button 0 is handled; other buttons and a missing player fall through to the base
        // handler.
        if (button == 0 && player != null) {
            // Пересчитываем клик в виртуальные координаты тем же масштабом.
            float s = scale();
            // Same inverse transform as in drawing, recomputed from the current window size.
            int vx = (int) Math.round((mx - ox(s)) / s);
            int vy = (int) Math.round((my - oy(s)) / s);

            Profession[] profs = Profession.values();
            // Tiles are tested before cards; the two areas do not overlap.
            for (int i = 0; i < profs.length; i++) {
                if (Ui.inside(vx, vy, tileX(i), tileY(i), TILE_W, TILE_H)) {
                    Minecraft.m_91087_().m_91152_(new ConstellationScreen(profs[i], this));
                    return true;
                }
            }
            // Выбор черты требует подтверждения.
            Trait[] traits = Trait.values();
            List<String> owned = ProfData.ownedTraits(player);
            for (int i = 0; i < traits.length; i++) {
                if (Ui.inside(vx, vy, cardX(i), cardY(i), CARD_W, CARD_H)) {
                    Trait t = traits[i];
                    // Same condition as canPick; a click on an owned or slotless card is still
                    // consumed but does nothing.
                    if (!owned.contains(t.id) && owned.size() < ProfData.totalSlots(player)) {
                        // После ответа возвращаемся на новую панель профессий.
                        Minecraft mc = Minecraft.m_91087_();
                        // Whatever the answer, the callback opens a new ProfScreen, which rereads
                        // the data; the packet is sent only on yes.
                        mc.m_91152_(new ConfirmScreen(yes -> {
                            if (yes) Net.CHANNEL.sendToServer(new ActionPacket("trait", t.id));
                            mc.m_91152_(new ProfScreen());
                        }, Tr.c("gui.professions.confirm_trait_title", t.titleC()),
                                Tr.c("gui.professions.confirm_trait_text", t.descC())));
                    }
                    return true;
                }
            }

            // Same rectangle as the drawn close button.
            if (Ui.inside(vx, vy, (PANEL_W - CLOSE_W) / 2, PANEL_H - 24, CLOSE_W, CLOSE_H)) {
                this.m_7379_();
                return true;
            }
        }
        // Clicks outside every element reach the base Screen handling.
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
