// Stand-in (stubs/): the server's command dispatcher; a typed line is run, and a bad one answered with the parser's error.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

public final class Commands {
    private static CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    private Commands() {}

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public static CommandDispatcher<CommandSourceStack> dispatcher() { return dispatcher; }

    public static CommandDispatcher<CommandSourceStack> reset() { return dispatcher = new CommandDispatcher<>(); }

    /** Runs "/line" as the source; returns the command's result, or 0 after sending the parser's error. */
    public static int performPrefixedCommand(CommandSourceStack source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
