/*
 * Defines the /addaudio command, which checks that a .wav exists in the server world's audio
 * folder and then sends an AudioPacket naming it to each targeted player. register builds the
 * argument tree name, then targets, then an optional volume, and both executable branches feed
 * execute. The file itself is never sent; each client looks up its own copy by name.
 */
package ua.renbedor.portalmodadditions.audio;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.util.Collection;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.fml.network.PacketDistributor;

public class AddAudioCommand {

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(Commands.func_197057_a("addaudio")
                .requires(src -> src.func_197034_c(2))
                .then(Commands.func_197056_a("name", StringArgumentType.word())
                        .suggests(new AudioFileSuggestionProvider())
                        .then(Commands.func_197056_a("targets", EntityArgument.func_197093_b())
                                .executes(ctx -> execute(ctx, 1.0f))
                                .then(Commands.func_197056_a("volume", FloatArgumentType.floatArg(0.0f, 2.0f))
                                        .executes(ctx -> execute(ctx, FloatArgumentType.getFloat(ctx, "volume")))
                                )
                        )
                )
        );
    }

    private static int execute(CommandContext<CommandSource> ctx, float volume) throws CommandSyntaxException {
        String safeName = StringArgumentType.getString(ctx, "name");
        Collection<? extends Entity> targets = EntityArgument.func_197097_b(ctx, "targets");
        CommandSource source = ctx.getSource();

        File audioDir = AudioFolderCreator.getAudioDir(source.func_197028_i());
        audioDir.mkdirs();

        // The suffix check ignores case, so "beep" becomes "beep.wav" while "Beep.WAV" is kept as
        // is.
        if (!safeName.toLowerCase().endsWith(".wav")) {
            safeName += ".wav";
        }

        File audioFile = new File(audioDir, safeName);
        if (!audioFile.exists()) {
            source.func_197021_a(new StringTextComponent("§cFile not found: " + safeName));
            source.func_197021_a(new StringTextComponent("§7Folder: " + audioDir.getAbsolutePath()));
            return 0;
        }

        int count = 0;
        // Non-player entities among the targets are skipped, so the returned count is the number
        // of players sent to, and 0 when the file is missing.
        for (Entity target : targets) {
            if (target instanceof ServerPlayerEntity) {
                final ServerPlayerEntity player = (ServerPlayerEntity) target;

                AudioNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new AudioPacket(safeName, player.func_226277_ct_(), player.func_226278_cu_(),
                                player.func_226281_cx_(), volume));
                count++;
            }
        }
        return count;
    }
}
