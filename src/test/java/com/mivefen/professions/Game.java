package com.mivefen.professions;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

/** The mod loaded in the stand-in host with one player joined: a single-player client, or a dedicated server. */
final class Game {
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player;
    final Minecraft mc;
    /**
     * The previous game, so the next one can log its player out first.
     */
    private static Game last;

    private Game(Dist dist, String name) {
        // The previous game's player leaves first, as quitting a world does.
        if (last != null) post(new PlayerEvent.PlayerLoggedOutEvent(last.player));
        last = this;
        ModLoader.load(dist);
        // DIRTY and the client data are static, so they are cleared to keep one game from leaking
        // into the next.
        ProfData.DIRTY.clear();
        ClientData.set(null);
        player = new ServerPlayer(level, name);
        mc = Minecraft.m_91087_();
        // A null instance means a dedicated server: the player is added and the login event posted
        // here instead of joining.
        if (mc != null) {
            mc.join(player);
        } else {
            level.entities.add(player);
            post(new PlayerEvent.PlayerLoggedInEvent(player));
        }
    }

    static Game client() { return new Game(Dist.CLIENT, "Player"); }

    static Game server() { return new Game(Dist.DEDICATED_SERVER, "Player"); }

    static <T extends Event> T post(T e) {
        MinecraftForge.EVENT_BUS.post(e);
        return e;
    }

    void ticks(int n) { for (int i = 0; i < n; i++) level.tick(); }

    static String text(List<Component> lines) { return lines.stream().map(Component::getString).collect(Collectors.joining("\n")); }

    String chat() { return text(player.chat); }

    CompoundTag data() { return player.getPersistentData().m_128469_(ProfData.KEY); }

    Game main(Profession p, int level) {
        data().m_128359_("main", p.id);
        // Sets xp to exactly the first total of that level.
        return xp(p, Levels.totalXpForLevel(level));
    }

    Game xp(Profession p, long xp) {
        CompoundTag x = data().m_128469_("xp");
        x.m_128356_(p.id, xp);
        data().m_128365_("xp", x);
        return this;
    }

    /**
     * Replaces the whole list under key; no ids stores an empty list.
     */
    Game list(String key, String... ids) {
        ListTag l = new ListTag();
        for (String id : ids) l.add(StringTag.m_129297_(id));
        data().m_128365_(key, l);
        return this;
    }

    Game perks(String... ids) { return list("perks", ids); }

    Game traits(Trait... ts) {
        String[] ids = new String[ts.length];
        for (int i = 0; i < ts.length; i++) ids[i] = ts[i].id;
        return list("traits", ids);
    }

    /** Sends the player's data to the client, as the server's sync does. */
    Game sync() {
        ProfData.sync(player);
        return this;
    }

    List<String> screen() { return mc.render().lines; }

    /** The first recorded line that holds the text. */
    String find(String text) {
        return screen().stream().filter(l -> l.contains(text)).findFirst().orElseThrow(() -> new AssertionError("not shown: " + text));
    }

    /** Clicks a little inside the top-left corner of the line's recorded place. */
    void clickOn(String text) {
        String[] f = find(text).split(" ");
        // Recorded lines start with a kind, then x and y; 2 pixels in lands inside the element.
        mc.click(Integer.parseInt(f[1]) + 2, Integer.parseInt(f[2]) + 2);
    }

    void confirm(boolean yes) {
        ConfirmScreen c = (ConfirmScreen) mc.f_91080_;
        // Offsets from the yes button's place: 10 hits yes, 170 hits the button beside it.
        mc.click(c.yesX() + (yes ? 10 : 170), c.yesY() + 5);
    }

    /** A random source that always rolls the given double, 0 for ints and true for booleans. */
    static RandomSource rolls(double d) {
        return new RandomSource() {
            public double m_188500_() { return d; }
            public int m_188503_(int bound) { return 0; }
            public boolean m_188499_() { return true; }
        };
    }
}
