// Stand-in (stubs/): a single-word string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> ctx, String name) { return ctx.getArgument(name, String.class); }

    /**
     * Accepts any word, unlike Brigadier's stricter word().
     */
    public String parse(String word) { return word; }
}
