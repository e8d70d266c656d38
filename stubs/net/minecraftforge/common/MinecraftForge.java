// Stand-in (stubs/): the game's (FORGE) event bus; the loader makes a fresh one at each load.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    public static IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {}
}
