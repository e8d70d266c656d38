// Stand-in (stubs/): the command tree; parses a line word by word, runs its command, and suggests the next word.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", s -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : input.trim().split(" +")) node = step(node, word, source, args);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    private CommandNode<S> step(CommandNode<S> node, String word, S source, Map<String, Object> args) throws CommandSyntaxException {
        for (CommandNode<S> c : node.getChildren())
            if (c instanceof LiteralCommandNode && c.getName().equals(word) && c.canUse(source)) return c;
        // Only the first usable argument child is tried, and its parse error is thrown at once;
        // Brigadier tries each argument child and keeps the best parse.
        for (CommandNode<S> c : node.getChildren()) {
            if (c instanceof ArgumentCommandNode<S, ?> a && c.canUse(source)) {
                args.put(c.getName(), a.getType().parse(word));
                return c;
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }

    /** The suggestions for the last (partial) word of the line. */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        for (int i = 0; i < words.length - 1; i++) node = step(node, words[i], source, args);
        String last = words[words.length - 1];
        List<String> out = new ArrayList<>();
        for (CommandNode<S> c : node.getChildren()) {
            if (!c.canUse(source)) continue;
            // Literal names match case-sensitively here; Brigadier compares them in lower case.
            if (c instanceof LiteralCommandNode && c.getName().startsWith(last)) out.add(c.getName());
            if (c instanceof ArgumentCommandNode<S, ?> a && a.getCustomSuggestions() != null)
                out.addAll(a.getCustomSuggestions().getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(last)).join().getList());
        }
        return out;
    }
}
