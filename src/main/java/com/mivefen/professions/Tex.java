/*
 * Draws the mod's GUI textures by path when they exist and returns false when one is absent, so
 * the caller can draw something else instead. info resolves each path once, reads the image's
 * width and height, and caches either that pair or the shared MISSING marker. draw and drawTint
 * both go through info before drawing, so a missing file costs one failed lookup, not one per
 * frame.
 */
package com.mivefen.professions;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

/** Draws optional textures from assets/professions/textures/gui; reports to the caller when one is missing. */
public final class Tex {
    private Tex() {}

    /**
     * Checked by identity (==), so only this exact array means missing; any other empty array
     * would not.
     */
    private static final int[] MISSING = new int[0];
    /**
     * Keyed by path without folder or extension; failed lookups are cached too, so a texture that
     * appears later is not retried while this map lives.
     */
    private static final Map<String, int[]> CACHE = new HashMap<>();

    /** Returns {w,h} for a gui texture, or MISSING. Cached after the first lookup. */
    private static int[] info(String path, ResourceLocation rl) {
        int[] cached = CACHE.get(path);
        if (cached != null) return cached;
        int[] result = MISSING;
        try {
            Optional<Resource> res = Minecraft.m_91087_().m_91098_().m_213713_(rl);
            if (res.isPresent()) {
                try (InputStream in = res.get().m_215507_(); NativeImage img = NativeImage.m_85058_(in)) {
                    result = new int[]{img.m_84982_(), img.m_85084_()};
                }
            }
        } catch (Exception ignored) { result = MISSING; }
        CACHE.put(path, result);
        return result;
    }

    /** Draws a texture if it exists. Returns true if it drew. */
    public static boolean draw(GuiGraphics g, String path, int x, int y, int w, int h) {
        ResourceLocation rl = new ResourceLocation(ProfessionsMod.MOD_ID, "textures/gui/" + path + ".png");
        int[] s = info(path, rl);
        if (s == MISSING) return false;
        g.m_280411_(rl, x, y, w, h, 0.0F, 0.0F, s[0], s[1], s[0], s[1]);
        return true;
    }

    /** Draws with a color multiply. */
    public static boolean drawTint(GuiGraphics g, String path, int x, int y, int w, int h, int rgb) {
        ResourceLocation rl = new ResourceLocation(ProfessionsMod.MOD_ID, "textures/gui/" + path + ".png");
        int[] s = info(path, rl);
        if (s == MISSING) return false;
        // Splits rgb into channel multipliers; for example, 0xFF8000 gives 1.0, about 0.5 and 0.0.
        RenderSystem.setShaderColor(
                ((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f, 1f);
        g.m_280411_(rl, x, y, w, h, 0.0F, 0.0F, s[0], s[1], s[0], s[1]);
        // Resets to white so draws after this one are not tinted as well.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        return true;
    }
}
