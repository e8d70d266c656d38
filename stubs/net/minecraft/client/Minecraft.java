// Stand-in (stubs/): the client: its player, the open screen, a fixed 427x240 GUI window, registered keys, mouse and the single-player connection.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    /** The server player this client plays as (the integrated server's side of the connection). */
    public ServerPlayer connectedAs;
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final int width = 427, height = 240;
    private int mouseX, mouseY;
    private final ResourceManager resources = rl -> Optional.ofNullable(
            Minecraft.class.getResource("/assets/" + rl.namespace() + "/" + rl.path())).map(Resource::new);

    public static Minecraft m_91087_() { return instance; }

    /** Starts a new client (the loader does it on the client side); null stops it. */
    public static Minecraft start(boolean client) {
        instance = client ? new Minecraft() : null;
        return instance;
    }

    public ResourceManager m_91098_() { return resources; }

    public void m_91152_(Screen screen) {
        // The old screen's removed() is not called, unlike the real setScreen.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, width, height);
    }

    /** Connects this client as the server player and logs it in, as the integrated server does. */
    public void join(ServerPlayer sp) {
        connectedAs = sp;
        f_91074_ = new LocalPlayer(new Level(true), sp.m_20148_());
        sp.m_9236_().entities.add(sp);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(sp));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key goes to the open screen, or else clicks the registered mappings bound to it. */
    public void pressKey(int key) {
        if (f_91080_ != null) f_91080_.m_7933_(key, 0, 0);
        else for (KeyMapping k : keyMappings) if (k.getKey() == key) k.click();
    }

    public GuiGraphics render() {
        GuiGraphics g = new GuiGraphics();
        if (f_91080_ != null) f_91080_.m_88315_(g, mouseX, mouseY, 0);
        return g;
    }

    public void moveMouse(int x, int y) { mouseX = x; mouseY = y; }

    public void click(int x, int y) {
        moveMouse(x, y);
        if (f_91080_ != null) f_91080_.m_6375_(x, y, 0);
        if (f_91080_ != null) f_91080_.m_6348_(x, y, 0);
    }

    public void drag(int x, int y, int dx, int dy) {
        if (f_91080_ == null) return;
        f_91080_.m_6375_(x, y, 0);
        f_91080_.m_7979_(x + dx, y + dy, 0, dx, dy);
        f_91080_.m_6348_(x + dx, y + dy, 0);
        moveMouse(x + dx, y + dy);
    }

    public void scroll(int x, int y, double delta) {
        moveMouse(x, y);
        if (f_91080_ != null) f_91080_.m_6050_(x, y, delta);
    }
}
