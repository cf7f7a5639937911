// Stand-in for Minecraft 1.16.5's TagRegistry: the named tags of one kind; each is empty until a test or data binds values.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TagRegistry<T> {
    private final Map<ResourceLocation, NamedTag<T>> tags = new HashMap<>();

    /** The one tag of that name (made empty on first use). */
    public synchronized ITag.INamedTag<T> createOptional(ResourceLocation name) { return tags.computeIfAbsent(name, NamedTag::new); }

    /** Replaces the tag's values. */
    public synchronized void bind(ResourceLocation name, Collection<T> values) {
        ((NamedTag<T>) createOptional(name)).values = new ArrayList<>(values);
    }

    static class NamedTag<T> implements ITag.INamedTag<T> {
        private volatile List<T> values = new ArrayList<>();

        NamedTag(ResourceLocation name) {}

        @Override public boolean func_230235_a_(T element) { return values.contains(element); }
    }
}
