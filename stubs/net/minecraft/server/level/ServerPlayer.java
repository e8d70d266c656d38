// Stand-in (stubs/): a player on the server, with its stats and its operator level for commands.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final String name;
    /**
     * A plain field here; Minecraft's player takes its permission level from the server's operator
     * list.
     */
    public int permissionLevel;
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public ServerStatsCounter m_8951_() { return stats; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }
}
