package com.mivefen.professions;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/** Drawing helpers shared by the screens. */
public final class Ui {

    private Ui() {
    }

    /** Dark panel background framed in the given colour. */
    public static void panel(GuiGraphics g, int x, int y, int w, int h, int argb) {
        // Alpha F0 is 240 of 255, so the background is nearly opaque.
        g.m_280509_(x, y, x + w, y + h, 0xF0101018);
        border(g, x, y, w, h, argb);
    }

    /** A 1-pixel frame around the rectangle. */
    public static void border(GuiGraphics g, int x, int y, int w, int h, int argb) {
        // Top and bottom rows span the full width; the side columns stop one pixel short at each
        // end, so no corner pixel is drawn twice.
        g.m_280509_(x, y, x + w, y + 1, argb);
        g.m_280509_(x, y + h - 1, x + w, y + h, argb);
        g.m_280509_(x, y + 1, x + 1, y + h - 1, argb);
        g.m_280509_(x + w - 1, y + 1, x + w, y + h - 1, argb);
    }

    /** Whether the point lies in the rectangle (right and bottom edges excluded). */
    public static boolean inside(int px, int py, int x, int y, int w, int h) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    /** Opaque colour from 0xRRGGBB. */
    public static int argb(int rgb) {
        // Bits above the low 24 are dropped, and alpha is always FF.
        return 0xFF000000 | (rgb & 0xFFFFFF);
    }

    /** The colour with each channel scaled by the factor, opaque. */
    public static int dim(int rgb, double factor) {
        // Channels are truncated, not rounded: 0xFF8040 at 0.5 gives 0xFF7F4020.
        int r = (int) (((rgb >> 16) & 0xFF) * factor);
        int g = (int) (((rgb >> 8) & 0xFF) * factor);
        int b = (int) ((rgb & 0xFF) * factor);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /** Text cut with an ellipsis so it is no wider than maxW. */
    private static String fit(Font font, String text, int maxW) {
        // The ellipsis width is taken out of maxW before cutting, so text plus ellipsis stays
        // within maxW.
        if (font.m_92895_(text) <= maxW) return text;
        return font.m_92834_(text, maxW - font.m_92895_("…")) + "…";
    }

    public static void fitText(GuiGraphics g, Font font, String text, int x, int y, int maxW, int argb) {
        g.m_280056_(font, fit(font, text, maxW), x, y, argb, false);
    }

    public static void fitCentered(GuiGraphics g, Font font, String text, int cx, int y, int maxW, int argb) {
        g.m_280137_(font, fit(font, text, maxW), cx, y, argb);
    }

    /** A straight line of square dots of the given thickness, one per step along the longer axis. */
    public static void line(GuiGraphics g, int x1, int y1, int x2, int y2, int argb, int thickness) {
        // One dot per pixel along the longer axis leaves no gaps: (0,0) to (10,4) draws 11 dots.
        int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        // Shifting by half centres each dot: thickness 3 covers from one pixel before the point to
        // one after.
        int half = thickness / 2;
        for (int i = 0; i <= steps; i++) {
            // A zero-length line draws a single dot at the start point.
            int x = x1 + (steps == 0 ? 0 : Math.round((x2 - x1) * i / (float) steps)) - half;
            int y = y1 + (steps == 0 ? 0 : Math.round((y2 - y1) * i / (float) steps)) - half;
            g.m_280509_(x, y, x + thickness, y + thickness, argb);
        }
    }
}
