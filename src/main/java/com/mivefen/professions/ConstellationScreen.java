/*
 * Draws a profession's perks as beams of nodes radiating from a central core, over a seeded
 * starfield. Everything sits in a world space that is mapped to the screen as screen = world *
 * zoom + pan. Init lays out the nodes into nodes and byId and fits the camera to their bounds.
 * Render reads ProfData to colour connectors and nodes and to build tooltips. A left click opens a
 * confirm screen for reset or main change, sends a perk ActionPacket, or starts a pan drag. Drag
 * and scroll then move or zoom the camera.
 */
package com.mivefen.professions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/** Scrollable & zoomable map of a profession's perks. */
public class ConstellationScreen extends Screen {

    /**
     * Beam directions in degrees. With y growing downward, -90 points straight up, 30 down-right
     * and 150 down-left. A fourth beam or later reuses these through b % 3 and overlaps an earlier
     * one.
     */
    private static final double[] ANGLES = {-90, 30, 150};
    /**
     * Half the side length of a node square, in world units. The same value drives drawing, the
     * layout bounds and the hit test.
     */
    private static final int NODE_R = 12;
    private static final int STEP = 40;
    /**
     * Limits for scroll zoom. The initial fit uses MIN_ZOOM as its floor but caps at 1.5 instead
     * of MAX_ZOOM.
     */
    private static final double MIN_ZOOM = 0.35;
    private static final double MAX_ZOOM = 2.5;
    /* Thematic icons per perk, keyed by the perk id without its numeric suffix. */
    private static final Map<String, String> ICONS = new HashMap<>();

    /**
     * Layout entry in world coordinates. A null parentId makes the connector run from the core at
     * the origin.
     */
    private record Pos(PerkTree.Node node, int x, int y, String parentId) {
    }

    private static String iconOf(String perkId) {
        // Strips a trailing underscore-and-digits suffix, so "mn_speed_2" looks up "mn_speed" and
        // gets "bolt". Ids with no entry fall back to "star".
        return ICONS.getOrDefault(perkId.replaceAll("_\\d+$", ""), "star");
    }

    static {
        String[][] m = {
                {"lj_speed", "bolt"}, {"lj_double", "dup"}, {"lj_sticks", "leaf"}, {"lj_axe", "axe"},
                {"lj_tireless", "apple"},
                {"mn_speed", "bolt"}, {"mn_tireless", "apple"}, {"mn_double", "dup"}, {"mn_smelt", "flame"},
                {"mn_dark", "moon"}, {"mn_xp", "star"},
                {"wr_power", "sword"}, {"wr_crit", "burst"}, {"wr_guard", "shield"}, {"wr_unbend", "anvil"},
                {"wr_counter", "cycle"}, {"wr_loot", "bag"},
                {"ar_power", "arrow"}, {"ar_head", "target"}, {"ar_save", "cycle"}, {"ar_speed", "eye"},
                {"td_deal", "coin"}, {"td_friend", "heart"}, {"td_nose", "eye"},
                {"tr_speed", "boot"}, {"tr_stamina", "heart"}, {"tr_jump", "up"}, {"tr_land", "down"},
                {"tr_swim", "wave"},
                {"fm_double", "wheat"}, {"fm_food", "apple"}, {"fm_meal", "apple"}, {"fm_twin", "dup"},
                {"cr_double", "dup"}, {"cr_save", "cycle"}, {"cr_inspire", "star"},
                {"sm_ingot", "ingot"}, {"sm_thrift", "cycle"}, {"sm_anvil", "anvil"}, {"sm_body", "shield"},
                {"mg_essence", "gem"}, {"mg_resist", "moon"}, {"mg_shield", "shield"},
                {"al_double", "flask"}, {"al_long", "hourglass"}, {"al_antidote", "cross"},
                {"fs_luck", "star"}, {"fs_double", "fish"}, {"fs_wolf", "wave"}, {"fs_xp", "star"},
        };
        for (String[] e : m) ICONS.put(e[0], e[1]);
    }

    private final Profession prof;
    private final Screen parent;

    private final List<Pos> nodes = new ArrayList<>();
    private final Map<String, Pos> byId = new HashMap<>();

    /** Camera: screen = world * zoom + pan. */
    private double zoom = 1.0;
    private double panX, panY;
    private boolean dragging;

    public ConstellationScreen(Profession prof, Screen parent) {
        super(prof.titleC());
        this.prof = prof;
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Clearing first keeps a repeated init, for example after a resize, from duplicating
        // nodes.
        nodes.clear();
        byId.clear();
        List<List<PerkTree.Node>> beams = PerkTree.beams(prof);
        // The bounds start at ±20 around the core, so they always include it. They also never
        // collapse to zero width, which keeps the fit division finite.
        int minX = -20, maxX = 20, minY = -20, maxY = 20;
        for (int b = 0; b < beams.size(); b++) {
            double ang = Math.toRadians(ANGLES[b % ANGLES.length]);
            double dx = Math.cos(ang), dy = Math.sin(ang);
            List<PerkTree.Node> beam = beams.get(b);
            for (int i = 0; i < beam.size(); i++) {
                // Distance from the core along the beam. The first node is at 44 and the second at
                // 84, so beam 0 (angle -90) puts its first node at (0, -44).
                double d = STEP * (i + 1.1);
                int x = (int) Math.round(dx * d);
                int y = (int) Math.round(dy * d);
                PerkTree.Node n = beam.get(i);
                Pos pos = new Pos(n, x, y, PerkTree.parent(n.id()));
                nodes.add(pos);
                byId.put(n.id(), pos);
                // The bounds grow by NODE_R on every side, so whole node squares fit, not only
                // their centres.
                minX = Math.min(minX, x - NODE_R);
                maxX = Math.max(maxX, x + NODE_R);
                minY = Math.min(minY, y - NODE_R);
                maxY = Math.max(maxY, y + NODE_R);
            }
        }
        // The map area starts at y 34, below the header lines at 8 and 20, and ends 40 px above
        // the bottom, leaving room for the hint and buttons.
        int areaTop = 34, areaBottom = this.f_96544_ - 40;
        // Picks the larger scale at which the bounds fit both the width minus a 40 px margin and
        // the map area height. With width 400 and bounds -56..56, that gives 360 / 112 ≈ 3.2,
        // which the next line clamps to 1.5.
        double fit = Math.min((this.f_96543_ - 40.0) / (maxX - minX),
                (areaBottom - areaTop) / (double) (maxY - minY));
        this.zoom = Math.max(MIN_ZOOM, Math.min(1.5, fit));
        // Puts the bounds' midpoint at the horizontal screen centre and at the vertical centre of
        // the map area.
        this.panX = this.f_96543_ / 2.0 - zoom * (minX + maxX) / 2.0;
        this.panY = (areaTop + areaBottom) / 2.0 - zoom * (minY + maxY) / 2.0;
        this.dragging = false;
    }

    /**
     * Inverse of the camera mapping. It converts mouse pixels to world units for hit testing.
     */
    private double worldX(double mx) {
        return (mx - panX) / zoom;
    }

    private double worldY(double my) {
        return (my - panY) / zoom;
    }

    /**
     * Square hit test done in world units, so the clickable area grows and shrinks with zoom.
     */
    private boolean onNode(Pos n, double mx, double my) {
        return Math.abs(worldX(mx) - n.x) <= NODE_R && Math.abs(worldY(my) - n.y) <= NODE_R;
    }

    private int btnY() {
        return this.f_96544_ - 24;
    }

    private boolean inBack(int x, int y) {
        return Ui.inside(x, y, 10, btnY(), 70, 16);
    }

    /**
     * The reset button ends at width - 114, leaving a 4 px gap before the main button at width -
     * 110.
     */
    private boolean inReset(int x, int y) {
        return Ui.inside(x, y, this.f_96543_ - 214, btnY(), 100, 16);
    }

    private boolean inMain(int x, int y) {
        return Ui.inside(x, y, this.f_96543_ - 110, btnY(), 100, 16);
    }

    /** Twinkling starfield, tinted by the profession color. */
    private void stars(GuiGraphics g) {
        // The seed is fixed per profession, so each frame draws the same positions and base
        // brightness. Only the twinkle factor changes with time. Each iteration must keep drawing
        // x, y and brightness in this order to stay stable.
        Random r = new Random(prof.ordinal() * 7919L + 13);
        double t = System.currentTimeMillis() / 600.0;
        for (int i = 0; i < 150; i++) {
            int sx = r.nextInt(Math.max(1, this.f_96543_));
            int sy = r.nextInt(Math.max(1, this.f_96544_));
            // Twinkle ranges from 0.3 to 1.0, and each star gets its own phase through + i.
            double tw = 0.65 + 0.35 * Math.sin(t + i);
            // Brightness is clamped to 40..255, so a star never disappears fully at the bottom of
            // its twinkle.
            int br = Math.max(40, Math.min(255, (int) ((90 + r.nextInt(150)) * tw)));
            // Each channel is scaled by 0.7..1.0 according to the matching byte of the profession
            // colour. This tints the stars without darkening any channel below 70%.
            int rr = (int) (br * (0.7 + 0.3 * ((prof.color >> 16) & 0xFF) / 255.0));
            int gg = (int) (br * (0.7 + 0.3 * ((prof.color >> 8) & 0xFF) / 255.0));
            int bb = (int) (br * (0.7 + 0.3 * (prof.color & 0xFF) / 255.0));
            g.m_280509_(sx, sy, sx + 1, sy + 1, 0xFF000000 | (rr << 16) | (gg << 8) | bb);
        }
    }

    private void button(GuiGraphics g, int x, int w, String label, boolean hover, boolean enabled) {
        int y = btnY();
        // Hover highlight applies only to enabled buttons.
        g.m_280509_(x, y, x + w, y + 16, (hover && enabled) ? 0xFF3A3A60 : 0xFF202038);
        Ui.border(g, x, y, w, 16, enabled ? 0xFFC9A24A : 0xFF555566);
        Ui.fitCentered(g, this.f_96547_, label, x + w / 2, y + 4, w - 6, enabled ? 0xFFFFFFFF : 0xFF888899);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        // Without a local player there is no ProfData to read, so only the background is drawn.
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        if (p == null) {
            return;
        }

        // Falls back to a near-opaque dark fill when Tex.draw reports false.
        if (!Tex.draw(g, "sky", 0, 0, this.f_96543_, this.f_96544_)) {
            g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xF005050F);
        }
        stars(g);

        int free = ProfData.freePoints(p, prof);
        int lvl = ProfData.getLevel(p, prof);
        int col = Ui.argb(prof.color);
        boolean isMain = ProfData.main(p) == prof;
        g.m_280137_(this.f_96547_, (isMain ? "★ " : "")
                        + Tr.s("gui.professions.c_header", prof.titleC(), lvl), this.f_96543_ / 2, 8, col);
        g.m_280137_(this.f_96547_, Tr.s("gui.professions.c_points", free),
                this.f_96543_ / 2, 20, 0xFFFFD34E);

        // Push, translate, then scale. Everything up to the matching pop after the node loop is
        // drawn in world coordinates.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_((float) panX, (float) panY, 0);
        g.m_280168_().m_85841_((float) zoom, (float) zoom, 1f);

        // Connectors between nodes (world space), drawn first.
        for (Pos n : nodes) {
            int px = 0, py = 0;
            if (n.parentId != null) {
                // The parent is looked up among this profession's laid-out nodes, so the connector
                // ends at its world position.
                Pos pp = byId.get(n.parentId);
                px = pp.x;
                py = pp.y;
            }
            boolean taken = ProfData.hasPerk(p, n.node.id());
            boolean parentTaken = n.parentId == null || ProfData.hasPerk(p, n.parentId);
            // Gold means taken, blue means reachable because the parent is taken, and dark means
            // locked. Taken links are drawn one unit thicker.
            int c = taken ? 0xFFFFD34E : (parentTaken ? 0xFF4FA6C9 : 0xFF2E2E48);
            Ui.line(g, px, py, n.x, n.y, c, taken ? 3 : 2);
        }

        // Profession core at the center.
        if (!Tex.draw(g, "prof/" + prof.id, -16, -16, 32, 32)) {
            g.m_280509_(-11, -11, 11, 11, Ui.dim(prof.color, 0.6));
            Ui.border(g, -11, -11, 22, 22, col);
            // Without the core texture, the first character of the profession title marks the
            // centre.
            g.m_280137_(this.f_96547_, prof.titleC().getString().substring(0, 1),
                    0, -4, 0xFFFFFFFF);
        }

        // Nodes.
        List<Component> tip = null;
        // Hover is suppressed from 4 px above the button row downward. A node panned under the
        // buttons then gets no tooltip or highlight there.
        boolean overButtons = my >= btnY() - 4;
        for (Pos n : nodes) {
            PerkTree.Node node = n.node;
            boolean taken = ProfData.hasPerk(p, node.id());
            boolean parentTaken = n.parentId == null || ProfData.hasPerk(p, n.parentId);
            boolean afford = free >= node.cost();
            boolean hover = !overButtons && onNode(n, mx, my);

            // Border colour adds a fourth state, reachable but unaffordable, shown in a dimmer
            // blue.
            int c = taken ? 0xFFFFD34E : (parentTaken ? (afford ? 0xFF6FC3E8 : 0xFF4A7B90) : 0xFF555566);
            int iconColor = taken ? 0xFFD34E : (parentTaken ? (afford ? 0xFFFFFF : 0x7FA8BC) : 0x5A5A6A);
            int bg = taken ? 0xFF2A2410 : (hover ? 0xFF2A2A48 : (parentTaken ? 0xFF10101C : 0xFF0C0C16));

            String tex = taken ? "node_taken" : (parentTaken ? "node_available" : "node_locked");
            if (!Tex.draw(g, tex, n.x - NODE_R, n.y - NODE_R, NODE_R * 2, NODE_R * 2)) {
                g.m_280509_(n.x - NODE_R, n.y - NODE_R, n.x + NODE_R, n.y + NODE_R, bg);
                Ui.border(g, n.x - NODE_R, n.y - NODE_R, NODE_R * 2, NODE_R * 2, c);
            }

            boolean hasIcon = Tex.drawTint(g, "perk/" + iconOf(node.id()), n.x - 8, n.y - 8, 16, 16, iconColor);
            // The cost is shown only for untaken nodes. With an icon, it is a 0.7-scaled label at
            // the node's lower-right corner; without one, it is centred in the node.
            if (!taken) {
                if (hasIcon) {
                    // A nested push keeps the 0.7 scale from leaking into the remaining nodes.
                    g.m_280168_().m_85836_();
                    g.m_280168_().m_252880_(n.x + NODE_R - 5, n.y + NODE_R - 7, 0);
                    g.m_280168_().m_85841_(0.7f, 0.7f, 1f);
                    g.m_280056_(this.f_96547_, String.valueOf(node.cost()), 0, 0,
                            afford ? 0xFFFFD34E : 0xFFAAAAAA, true);
                    g.m_280168_().m_85849_();
                } else {
                    g.m_280137_(this.f_96547_, String.valueOf(node.cost()), n.x, n.y - 4, 0xFFFFFFFF);
                }
            }
            // If several nodes overlap the cursor, the last one in the list provides the tooltip.
            if (hover) {
                tip = new ArrayList<>();
                tip.add(Component.m_237113_("§e" + node.nameC().getString()));
                tip.add(Component.m_237113_("§7" + node.descC().getString()));
                // Tooltip status priority is taken, then locked, then unaffordable, then buyable.
                if (taken) tip.add(Tr.c("gui.professions.perk_taken"));
                else if (!parentTaken) tip.add(Tr.c("gui.professions.perk_locked"));
                else if (!afford) tip.add(Tr.c("gui.professions.perk_afford", node.cost()));
                else tip.add(Tr.c("gui.professions.perk_buy", node.cost()));
            }
        }

        g.m_280168_().m_85849_();

        g.m_280137_(this.f_96547_, Tr.s("gui.professions.c_hint"),
                this.f_96543_ / 2, this.f_96544_ - 36, 0xFF666677);

        button(g, 10, 70, Tr.s("gui.professions.back"), inBack(mx, my), true);
        button(g, this.f_96543_ - 214, 100, Tr.s("gui.professions.reset_btn", ProfData.RESET_COST), inReset(mx, my), true);
        // The main button is drawn disabled when this profession is already the player's main.
        button(g, this.f_96543_ - 110, 100,
                isMain ? Tr.s("gui.professions.main_btn_is") : Tr.s("gui.professions.main_btn", ProfData.CHANGE_MAIN_COST),
                inMain(mx, my), !isMain);

        // The tooltip is drawn last, so it appears over the buttons and header.
        if (tip != null) {
            g.m_280666_(this.f_96547_, tip, mx, my);
        }
    }

    @Override
    public boolean m_6375_(double dmx, double dmy, int button) {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        // Non-left clicks go to the default screen handling.
        if (button != 0 || p == null) {
            return super.m_6375_(dmx, dmy, button);
        }
        int mx = (int) dmx, my = (int) dmy;
        Minecraft mc = Minecraft.m_91087_();
        // Buttons are tested before nodes, so a node panned under a button never takes that click.
        if (inBack(mx, my)) {
            this.m_7379_();
            return true;
        }
        if (inReset(mx, my)) {
            // Either answer reopens a fresh ConstellationScreen with the same parent. Init runs
            // again, so the camera returns to its fitted view.
            mc.m_91152_(new ConfirmScreen(yes -> {
                if (yes) {
                    Net.CHANNEL.sendToServer(new ActionPacket("reset", prof.id));
                }
                mc.m_91152_(new ConstellationScreen(prof, parent));
            }, Tr.c("gui.professions.confirm_reset_title", prof.titleC()),
                    Tr.c("gui.professions.confirm_reset_text", ProfData.RESET_COST)));
            return true;
        }
        // When this profession is already main, the click is not consumed here and falls through
        // to the node test and the drag.
        if (inMain(mx, my) && ProfData.main(p) != prof) {
            mc.m_91152_(new ConfirmScreen(yes -> {
                if (yes) {
                    Net.CHANNEL.sendToServer(new ActionPacket("main", prof.id));
                }
                mc.m_91152_(new ConstellationScreen(prof, parent));
            }, Tr.c("gui.professions.confirm_main_title", prof.titleC()),
                    Tr.c("gui.professions.confirm_main_text", ProfData.CHANGE_MAIN_COST)));
            return true;
        }
        // Node click (hit-test in world space).
        for (Pos n : nodes) {
            if (onNode(n, dmx, dmy)) {
                String id = n.node.id();
                boolean parentTaken = n.parentId == null || ProfData.hasPerk(p, n.parentId);
                // A perk packet is sent only under the same conditions the node's render shows as
                // buyable: not taken, parent taken, enough free points.
                if (!ProfData.hasPerk(p, id) && parentTaken
                        && ProfData.freePoints(p, prof) >= n.node.cost()) {
                    Net.CHANNEL.sendToServer(new ActionPacket("perk", id));
                }
                return true; // consume the click so it doesn't pass through or start a drag
            }
        }
        // Empty space: start a pan drag.
        dragging = true;
        return true;
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        // The screen deltas are added straight to pan, so the map follows the cursor 1:1 at any
        // zoom.
        if (dragging && button == 0) {
            panX += dx;
            panY += dy;
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        // Releasing any button ends the drag.
        dragging = false;
        return super.m_6348_(mx, my, button);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Each scroll notch multiplies or divides the zoom by 1.15, clamped to MIN_ZOOM..MAX_ZOOM.
        double nz = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * (delta > 0 ? 1.15 : 1 / 1.15)));
        // Keeps the world point under the cursor fixed. At zoom 1, pan 0 and mx 100, zooming to
        // 1.15 gives panX = 100 - 100 * 1.15 = -15, and world x 100 still maps to 100 * 1.15 - 15
        // = 100.
        panX = mx - (mx - panX) * nz / zoom;
        panY = my - (my - panY) * nz / zoom;
        zoom = nz;
        return true;
    }

    @Override
    public void m_7379_() {
        // Closing returns to the screen that opened this one instead of leaving the menus.
        Minecraft.m_91087_().m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
