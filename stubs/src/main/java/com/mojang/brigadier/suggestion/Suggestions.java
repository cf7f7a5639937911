// Stand-in for Brigadier's Suggestions: suggested texts, without duplicates, sorted ignoring case.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Suggestions {
    private final List<Suggestion> suggestions;

    private Suggestions(List<Suggestion> suggestions) { this.suggestions = suggestions; }

    public List<Suggestion> getList() { return suggestions; }

    /**
     * The command is unused here, whereas Brigadier uses it to widen every suggestion to one
     * shared range.
     */
    public static Suggestions create(String command, Collection<Suggestion> suggestions) {
        List<Suggestion> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Suggestion s : suggestions) if (seen.add(s.getText())) list.add(s);
        list.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        return new Suggestions(list);
    }
}
