// Example start: the host's part of a single-player game, played through the stand-in host in stubs/.
package example;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod, joins one player, runs /prof addxp miner 500, presses K and prints what the player sees. */
public final class Example {

    /**
     * Not instantiable; everything runs from main.
     */
    private Example() {
    }

    public static void main(String[] args) {
        // A single-player game: the client with its integrated server.
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "Player");
        // Level 2 lets the player run /prof; at level 0 the command is reported as unknown.
        player.permissionLevel = 2;
        Minecraft mc = Minecraft.m_91087_();
        mc.join(player);

        Commands.performPrefixedCommand(player.createCommandSourceStack(), "/prof addxp miner 500");
        // Half a second of play: the changed data reaches the client.
        for (int i = 0; i < 10; i++) level.tick();

        // The press is only acted on during a client tick, so the panel opens after the tick
        // below, not here.
        mc.pressKey(75); // K
        mc.tick();

        System.out.println("Chat:");
        for (Component line : player.chat) System.out.println("  " + line.getString());
        System.out.println("Screen (" + mc.f_91080_.getClass().getSimpleName() + "):");
        for (String line : mc.render().lines) {
            // Text lines carry four fields before the text; the limit of 5 keeps spaces inside the
            // text intact.
            if (line.startsWith("text ")) System.out.println("  " + line.split(" ", 5)[4]);
        }
    }
}
