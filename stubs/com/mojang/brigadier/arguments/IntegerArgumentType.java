// Stand-in (stubs/): an integer argument with a minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;

    private IntegerArgumentType(int min) { this.min = min; }

    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }

    public static int getInteger(CommandContext<?> ctx, String name) { return ctx.getArgument(name, Integer.class); }

    /**
     * The whole word must be an integer here; Brigadier reads from a StringReader.
     */
    public Integer parse(String word) throws CommandSyntaxException {
        int v;
        try {
            v = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + word + "'");
        }
        if (v < min) throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + v);
        return v;
    }
}
