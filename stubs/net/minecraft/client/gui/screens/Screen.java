// Stand-in (stubs/): a screen: title, size and font set by init, input handlers and closing back to the game.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;

    protected Screen(Component title) { this.f_96539_ = title; }

    public final void m_6575_(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96547_ = mc.font;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public boolean m_6375_(double x, double y, int button) { return false; }

    public boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }

    public boolean m_6348_(double x, double y, int button) { return false; }

    public boolean m_6050_(double x, double y, double delta) { return false; }

    /** Escape (256) closes the screen. */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // m_7043_ is not consulted here, unlike the game, which closes on Escape only when it
        // returns true.
        if (key != 256) return false;
        m_7379_();
        return true;
    }

    public void m_7379_() { f_96541_.m_91152_(null); }

    public boolean m_7043_() { return true; }
}
