// Stand-in (stubs/): the client's own player, same id as its server player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level clientLevel, UUID id) {
        super(clientLevel);
        this.uuid = id;
    }
}
