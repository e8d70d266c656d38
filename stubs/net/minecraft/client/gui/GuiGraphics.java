// Stand-in (stubs/): draws nothing; records each fill, text, texture and tooltip as a line in screen coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> lines = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    private String at(int x, int y) { return pose.x(x) + " " + pose.y(y); }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        lines.add(String.format("fill %s %s %08X", at(x1, y1), at(x2, y2), argb));
    }

    public void m_280137_(Font font, String text, int x, int y, int argb) { m_280056_(font, text, x - font.m_92895_(text) / 2, y, argb, true); }

    public int m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        lines.add(String.format("text %s %08X %s", at(x, y), argb, text));
        return x + font.m_92895_(text);
    }

    public void m_280666_(Font font, List<Component> tooltip, int x, int y) {
        lines.add("tooltip " + x + " " + y + " " + tooltip.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }

    /**
     * Only the target rectangle and texture are recorded; u, v and the texture sizes are ignored.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v, int uw, int vh, int tw, int th) {
        lines.add("blit " + at(x, y) + " " + at(x + w, y + h) + " " + texture);
    }
}
