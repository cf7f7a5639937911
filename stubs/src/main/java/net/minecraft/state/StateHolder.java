// Stand-in for Minecraft 1.16.5's StateHolder: one canonical combination of property values.
package net.minecraft.state;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class StateHolder<O, S> {
    protected final O field_235892_c_;
    private final Map<Property<?>, Comparable<?>> values;
    // For each property and value: the state that differs from this one only there (filled by the container).
    private final Map<Property<?>, Map<Comparable<?>, S>> neighbours = new HashMap<>();

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.field_235892_c_ = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Collection<Property<?>> func_235904_r_() { return values.keySet(); }
    public <T extends Comparable<T>> boolean func_235901_b_(Property<T> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return property.func_177699_b().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_235892_c_);
        S state = neighbours.get(property).get(value);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_235892_c_ + ", it is not an allowed value");
        return state;
    }

    /** The state with the next allowed value of the property (wrapping round). */
    public <T extends Comparable<T>> S func_235896_a_(Property<T> property) {
        T current = func_177229_b(property);
        Iterator<T> it = property.func_177700_c().iterator();
        while (it.hasNext()) if (it.next().equals(current)) break;
        return func_206870_a(property, it.hasNext() ? it.next() : property.func_177700_c().iterator().next());
    }

    /** Links this state to its neighbours; the container calls it once all states exist. */
    public void func_235899_a_(Map<Map<Property<?>, Comparable<?>>, S> states) {
        // Calling this again just relinks here, where Minecraft throws IllegalStateException once
        // its table exists; the state's own value is also linked here, to itself, which
        // Minecraft's table leaves out and answers by returning the state directly.
        for (Property<?> p : values.keySet()) {
            Map<Comparable<?>, S> byValue = new HashMap<>();
            for (Comparable<?> v : p.func_177700_c()) {
                Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(values);
                key.put(p, v);
                byValue.put(v, states.get(key));
            }
            neighbours.put(p, byValue);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(field_235892_c_));
        if (!values.isEmpty()) {
            sb.append('[');
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet())
                sb.append(e.getKey().func_177701_a()).append('=').append(((Property) e.getKey()).func_177702_a(e.getValue())).append(',');
            sb.setCharAt(sb.length() - 1, ']');
        }
        return sb.toString();
    }
}
