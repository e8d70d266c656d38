// Stand-in (stubs/): the server's level; tick() advances time and ticks its players as the server does.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    private final RegistryAccess registries = new RegistryAccess();

    public ServerLevel() { super(false); }

    public RegistryAccess m_9598_() { return registries; }

    /**
     * Non-player entities get no tick here, unlike Minecraft's level tick.
     */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!(e instanceof ServerPlayer p)) continue;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
    }
}
