// Stand-in (stubs/): a named key binding and its pending clicks.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int key;
    private int clicks;

    /**
     * The category is ignored here.
     */
    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public String getName() { return name; }
    public int getKey() { return key; }

    public void click() { clicks++; }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
