// Stand-in for Minecraft 1.16.5's Property: a named block-state property with its allowed values in order.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import net.minecraft.util.IStringSerializable;

public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;
    private final Collection<T> allowedValues;

    protected Property(String name, Class<T> clazz, Collection<T> allowedValues) {
        this.clazz = clazz;
        this.name = name;
        this.allowedValues = Collections.unmodifiableList(new ArrayList<>(allowedValues));
    }

    public String func_177701_a() { return name; }
    public Class<T> func_177699_b() { return clazz; }
    public Collection<T> func_177700_c() { return allowedValues; }

    public String func_177702_a(T value) {
        return value instanceof IStringSerializable ? ((IStringSerializable) value).func_176610_l() : value.toString();
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        Property<?> p = (Property<?>) o;
        return clazz == p.clazz && name.equals(p.name) && allowedValues.equals(p.allowedValues);
    }
    @Override public int hashCode() { return 31 * (31 * clazz.hashCode() + name.hashCode()) + allowedValues.hashCode(); }
}
