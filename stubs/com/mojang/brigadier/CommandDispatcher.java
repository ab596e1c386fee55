// Stand-in for Brigadier, the host's command library, not the real one: walks the registered command
// tree to run a line or to complete a partial one. A node whose requirement the source fails is not there.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Whether a registered command starts with this word, whoever may run it. */
    public boolean hasCommand(String word) {
        return root.children.stream().anyMatch(child -> child.name.equals(word));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(root, new StringReader(input), source, new HashMap<>());
    }

    private int execute(ArgumentBuilder<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException failure = reader.error("Unknown or incomplete command");
        if (!reader.canRead()) {
            throw failure;
        }
        // Runs the first child in registration order whose requirement passes and that parses,
        // whereas Brigadier parses all relevant children and picks among the results.
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            reader.setCursor(start);
            Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
            } catch (CommandSyntaxException e) {
                failure = e;
                continue;
            }
            if (reader.canRead()) {
                reader.skip();
                return execute(child, reader, source, childArguments);
            }
            if (child.command == null) {
                throw reader.error("Unknown or incomplete command");
            }
            return child.command.run(new CommandContext<>(source, childArguments));
        }
        throw failure;
    }

    /** The completions for the last, partial word of the input. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // Returns a plain list of names, whereas Brigadier's getCompletionSuggestions takes parse
        // results and returns a future of Suggestions.
        return suggest(root, new StringReader(input), source, new HashMap<>());
    }

    private List<String> suggest(ArgumentBuilder<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        List<ArgumentBuilder<S>> children = node.children.stream().filter(child -> child.requirement.test(source)).toList();
        for (ArgumentBuilder<S> child : children) {
            reader.setCursor(start);
            Map<String, Object> childArguments = new HashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
            } catch (CommandSyntaxException e) {
                continue;
            }
            if (reader.canRead()) {
                reader.skip();
                return suggest(child, reader, source, childArguments);
            }
        }
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S> child : children) {
            if (child.type == null && child.name.startsWith(reader.getString().substring(start))) {
                result.add(child.name);
            } else if (child.suggestions != null) {
                result.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, arguments),
                        new SuggestionsBuilder(reader.getString(), start)).join().getList());
            }
        }
        return result;
    }
}
