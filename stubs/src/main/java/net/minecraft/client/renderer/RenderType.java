// Stand-in for Minecraft 1.16.5's RenderType: a render type is its name and texture (none for block
// layers); one instance per name and texture, so types compare with ==.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

/**
 * Only a name and texture are held here, while a real Minecraft render type also sets up and
 * clears GL state around drawing.
 */
public class RenderType {
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    public final String name;
    @Nullable
    public final ResourceLocation texture;

    private RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static synchronized RenderType of(String name, @Nullable ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + " " + texture, k -> new RenderType(name, texture));
    }

    public static RenderType func_228643_e_() {
        return of("cutout", null);
    }

    public static RenderType func_228645_f_() {
        return of("translucent", null);
    }

    public static RenderType func_228638_b_(ResourceLocation texture) {
        return of("entity_cutout", texture);
    }

    public static RenderType func_228640_c_(ResourceLocation texture) {
        return of("entity_cutout_no_cull", texture);
    }

    public static RenderType func_228644_e_(ResourceLocation texture) {
        return of("entity_translucent", texture);
    }

    public static RenderType func_239268_f_(ResourceLocation texture) {
        return of("item_entity_translucent_cull", texture);
    }

    public static RenderType func_228652_i_(ResourceLocation texture) {
        return of("eyes", texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
