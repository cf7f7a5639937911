// Stand-in for Forge 36's ForgeRegistry: entries kept in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Class<V> type;
    private final ResourceLocation defaultKey;

    ForgeRegistry(Class<V> type, ResourceLocation defaultKey) {
        this.type = type;
        this.defaultKey = defaultKey;
    }

    /**
     * A repeated or null registry name is stored without complaint; Forge's registry throws on
     * both.
     */
    @Override public void register(V value) { entries.put(((ForgeRegistryEntry<?>) value).getRegistryName(), value); }
    @Override public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

    @Override
    public V getValue(ResourceLocation key) {
        V v = entries.get(key);
        return v != null || defaultKey == null ? v : entries.get(defaultKey);
    }

    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(entries.keySet()); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(entries.values()); }
    @Override public Class<V> getRegistrySuperType() { return type; }
}
