// Stand-in for Brigadier's CommandDispatcher: the command tree; parses, runs and completes command lines as Brigadier does.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * The builder is returned and also serves as the tree node, so later changes to it alter the
     * registered command; Brigadier returns a separately built node.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.reader.canRead()) {
            if (parse.exceptions.size() == 1) throw parse.exceptions.values().iterator().next();
            throw new CommandSyntaxException(parse.nodes.isEmpty() ? UNKNOWN : "Incorrect argument for command", parse.reader);
        }
        // Only the last node's command runs, since Brigadier's redirects, forks and result
        // callbacks have no counterpart here.
        Command<S> command = parse.nodes.isEmpty() ? null : parse.nodes.get(parse.nodes.size() - 1).getCommand();
        if (command == null) throw new CommandSyntaxException(UNKNOWN, parse.reader);
        return command.run(new CommandContext<>(parse.source, parse.arguments));
    }

    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new StringReader(command), new ParseResults<>(source, Collections.emptyList(),
                Collections.emptyList(), Collections.emptyMap(), null, Collections.emptyMap()));
    }

    // Tries each usable child that fits here (the literal naming the next word, else every argument) and
    // keeps the best path: one that read everything, then one without errors.
    private ParseResults<S> parseNodes(ArgumentBuilder<S, ?> node, StringReader original, ParseResults<S> sofar) {
        Map<ArgumentBuilder<S, ?>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (ArgumentBuilder<S, ?> child : relevant(node, original)) {
            if (!child.getRequirement().test(sofar.source)) continue;
            StringReader reader = new StringReader(original);
            int start = reader.getCursor();
            Object value = null;
            // A RuntimeException from an argument's parse escapes here, whereas Brigadier turns it
            // into a syntax error for that child.
            try {
                if (child instanceof RequiredArgumentBuilder) value = ((RequiredArgumentBuilder<S, ?>) child).getType().parse(reader);
                else reader.setCursor(start + child.getName().length());
                if (reader.canRead() && reader.peek() != ' ')
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            ParseResults<S> next = sofar.then(child, start, reader.getCursor(), value, reader);
            if (reader.canRead(2)) {
                reader.skip();
                next = parseNodes(child, reader, next);
            }
            if (best == null || better(next, best)) best = next;
        }
        return best != null ? best : sofar.with(original, errors);
    }

    private static boolean better(ParseResults<?> a, ParseResults<?> b) {
        if (a.reader.canRead() != b.reader.canRead()) return !a.reader.canRead();
        return a.exceptions.isEmpty() && !b.exceptions.isEmpty();
    }

    private List<ArgumentBuilder<S, ?>> relevant(ArgumentBuilder<S, ?> node, StringReader reader) {
        String rest = reader.getRemaining();
        String word = rest.indexOf(' ') < 0 ? rest : rest.substring(0, rest.indexOf(' '));
        List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder && child.getName().equals(word)) return Collections.singletonList(child);
            if (child instanceof RequiredArgumentBuilder) arguments.add(child);
        }
        return arguments;
    }

    /** Suggestions for the end of the parsed line: the usable children of the node before it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.reader.getString();
        int n = parse.nodes.size();
        ArgumentBuilder<S, ?> parent = root;
        int start = 0;
        if (n > 0 && input.length() > parse.ranges.get(n - 1)[1]) {
            parent = parse.nodes.get(n - 1);
            start = parse.ranges.get(n - 1)[1] + 1;
        } else if (n > 0) {
            if (n > 1) parent = parse.nodes.get(n - 2);
            start = parse.ranges.get(n - 1)[0];
        }
        CommandContext<S> context = new CommandContext<>(parse.source, parse.arguments);
        List<Suggestion> all = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : parent.getArguments()) {
            if (!child.getRequirement().test(parse.source)) continue;
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            try {
                if (child instanceof LiteralArgumentBuilder) {
                    if (child.getName().toLowerCase().startsWith(builder.getRemaining().toLowerCase())) all.addAll(builder.suggest(child.getName()).build().getList());
                } else if (((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() != null) {
                    // This waits on each provider in turn, whereas Brigadier combines the futures
                    // without blocking.
                    all.addAll(((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider().getSuggestions(context, builder).join().getList());
                }
            } catch (CommandSyntaxException ignored) {
                // Brigadier gives no suggestions for that node
            }
        }
        return CompletableFuture.completedFuture(Suggestions.create(input, all));
    }
}
