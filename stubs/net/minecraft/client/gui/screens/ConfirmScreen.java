// Stand-in (stubs/): a yes/no question; clicking Yes or No answers the callback.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Escape is not handled here, so Screen closes it without answering the callback; the game's
 * ConfirmScreen answers false.
 */
public class ConfirmScreen extends Screen {
    private final BooleanConsumer callback;
    private final Component message;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    private int buttonY() { return f_96544_ / 6 + 96; }

    /** Left edge of the Yes button; No stands 160 pixels to its right; both are 150x20. */
    public int yesX() { return f_96543_ / 2 - 155; }

    public int yesY() { return buttonY(); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        g.m_280137_(f_96547_, f_96539_.getString(), f_96543_ / 2, 70, 0xFFFFFFFF);
        g.m_280137_(f_96547_, message.getString(), f_96543_ / 2, 90, 0xFFFFFFFF);
        g.m_280137_(f_96547_, "Yes", yesX() + 75, buttonY() + 6, 0xFFFFFFFF);
        g.m_280137_(f_96547_, "No", yesX() + 235, buttonY() + 6, 0xFFFFFFFF);
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        if (y < buttonY() || y >= buttonY() + 20) return false;
        if (x >= yesX() && x < yesX() + 150) callback.accept(true);
        else if (x >= yesX() + 160 && x < yesX() + 310) callback.accept(false);
        else return false;
        return true;
    }
}
