// Stand-in for Minecraft 1.16.5's EntityDataManager: an entity's synced values, really stored and read.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;

public class EntityDataManager {
    private final Map<DataParameter<?>, Object> field_187234_c = new HashMap<>();

    public EntityDataManager(Entity entity) {
    }

    /** Keys are matched by identity, so no numeric ids are needed: nothing is sent over a network. */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        return new DataParameter<>();
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (field_187234_c.containsKey(key)) throw new IllegalArgumentException("Duplicate data parameter for " + key);
        field_187234_c.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!field_187234_c.containsKey(key)) throw new IllegalArgumentException("Data parameter not registered: " + key);
        return (T) field_187234_c.get(key);
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        func_187225_a(key);
        // Unlike Minecraft, this stub tells the entity of no change and marks nothing dirty.
        field_187234_c.put(key, value);
    }
}
