// Stand-in for Brigadier's ParseResults: how far a command line parsed, its nodes and arguments, and the errors where it stopped.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    final S source;
    final List<ArgumentBuilder<S, ?>> nodes;
    final List<int[]> ranges;
    final Map<String, Object> arguments;
    final StringReader reader;
    final Map<ArgumentBuilder<S, ?>, CommandSyntaxException> exceptions;

    ParseResults(S source, List<ArgumentBuilder<S, ?>> nodes, List<int[]> ranges, Map<String, Object> arguments,
            StringReader reader, Map<ArgumentBuilder<S, ?>, CommandSyntaxException> exceptions) {
        this.source = source;
        this.nodes = nodes;
        this.ranges = ranges;
        this.arguments = arguments;
        this.reader = reader;
        this.exceptions = exceptions;
    }

    ParseResults<S> with(StringReader reader, Map<ArgumentBuilder<S, ?>, CommandSyntaxException> exceptions) {
        return new ParseResults<>(source, nodes, ranges, arguments, reader, exceptions);
    }

    /** This path followed by node over [start, end), with node's parsed value, if any, under its name. */
    ParseResults<S> then(ArgumentBuilder<S, ?> node, int start, int end, Object value, StringReader reader) {
        List<ArgumentBuilder<S, ?>> n = new ArrayList<>(nodes);
        n.add(node);
        List<int[]> r = new ArrayList<>(ranges);
        r.add(new int[] { start, end });
        Map<String, Object> a = new LinkedHashMap<>(arguments);
        if (value != null) a.put(node.getName(), value);
        return new ParseResults<>(source, n, r, a, reader, Collections.emptyMap());
    }
}
