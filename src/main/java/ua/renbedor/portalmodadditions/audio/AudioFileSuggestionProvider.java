package ua.renbedor.portalmodadditions.audio;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import net.minecraft.command.CommandSource;

/**
 * Suggests the .wav files of <world>/audio, the folder AddAudioCommand reads, that start with
 * what was typed so far.
 */
public class AudioFileSuggestionProvider implements SuggestionProvider<CommandSource> {

    @Override
    public CompletableFuture<Suggestions> getSuggestions(CommandContext<CommandSource> context, SuggestionsBuilder builder) {
        // Matching ignores case on both sides, so "Te" still offers "test.wav". An empty remainder
        // offers every .wav in the folder.
        String typed = builder.getRemaining().toLowerCase();
        // listFiles gives null when the folder does not exist yet.
        File[] files = AudioFolderCreator.getAudioDir(context.getSource().func_197028_i()).listFiles((dir, name) -> name.toLowerCase().endsWith(".wav"));
        if (files != null) {
            for (File file : files) {
                // The suggestion keeps the file's own case, because the file is looked up by that
                // exact name.
                if (file.getName().toLowerCase().startsWith(typed)) builder.suggest(file.getName());
            }
        }
        // With no folder or no match, this completes with an empty suggestion list.
        return builder.buildFuture();
    }
}
