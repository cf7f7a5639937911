// Stand-in for Forge 36's IForgeRegistry: a registry of named game objects.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    /** Registers under the value's registry name. */
    void register(V value);

    boolean containsKey(ResourceLocation key);

    /** The value, or the registry's default (air for blocks and items) when absent. */
    V getValue(ResourceLocation key);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();

    Class<V> getRegistrySuperType();
}
