// Stand-in for Minecraft 1.16.5's EntityArgument (entities()): @a, @e, @p, @s or a player name, resolved when the command runs.
package net.minecraft.command.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.vector.Vector3d;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument func_197093_b() { return new EntityArgument(); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw new CommandSyntaxException("Missing selector type", reader);
            int at = reader.getCursor();
            char c = reader.read();
            // Only @a, @e, @p and @s are known, while Minecraft also takes @r and bracketed
            // options such as [type=...] after the selector.
            if ("aeps".indexOf(c) < 0) {
                reader.setCursor(at);
                throw new CommandSyntaxException("Unknown selector type '@" + c + "'", reader);
            }
            return "@" + c;
        }
        String name = reader.readUnquotedString();
        // A name over 16 characters fails here, where Minecraft would read it as a UUID.
        if (name.isEmpty() || name.length() > 16) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Invalid name or UUID", reader);
        }
        return name;
    }

    /** getEntities: the selected entities; none is an error, as in Minecraft. */
    public static Collection<? extends Entity> func_197097_b(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSource source = context.getSource();
        List<ServerPlayerEntity> players = source.func_197028_i().func_184103_al().func_181057_v();
        List<Entity> found = new ArrayList<>();
        if (selector.equals("@s")) {
            if (source.func_197022_f() != null) found.add(source.func_197022_f());
        } else if (selector.equals("@a")) {
            found.addAll(players);
        } else if (selector.equals("@e")) {
            // Searches only the source's world, while Minecraft's plain @e searches every loaded
            // world.
            for (Entity e : source.func_197023_e().func_241136_z_()) if (e.func_70089_S()) found.add(e);
        } else if (selector.equals("@p")) {
            Vector3d p = source.func_197036_d();
            Entity nearest = null;
            for (ServerPlayerEntity e : players) {
                if (e.func_70089_S() && (nearest == null || e.func_70092_e(p.field_72450_a, p.field_72448_b, p.field_72449_c)
                        < nearest.func_70092_e(p.field_72450_a, p.field_72448_b, p.field_72449_c))) nearest = e;
            }
            if (nearest != null) found.add(nearest);
        } else {
            ServerPlayerEntity player = source.func_197028_i().func_184103_al().func_152612_a(selector);
            if (player != null) found.add(player);
        }
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return found;
    }
}
