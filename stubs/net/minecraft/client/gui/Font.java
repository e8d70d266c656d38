// Stand-in (stubs/): a font of 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) { return text.length() * 6; }

    public String m_92834_(String text, int maxWidth) { return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth) / 6)); }
}
