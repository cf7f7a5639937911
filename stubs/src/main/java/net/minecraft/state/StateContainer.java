// Stand-in for Minecraft 1.16.5's StateContainer: builds every combination of property values once.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public class StateContainer<O, S extends StateHolder<O, S>> {
    private final Map<String, Property<?>> properties;
    private final List<S> validStates;

    /**
     * The default-state getter is ignored here; Minecraft uses it to decode states through the
     * container's codec.
     */
    protected StateContainer(Function<O, S> defaultStateGetter, O owner, IFactory<O, S> factory, Map<String, Property<?>> properties) {
        this.properties = Collections.unmodifiableMap(new TreeMap<>(properties));
        // Cartesian product over the properties sorted by name; the first property varies slowest.
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<Property<?>, Comparable<?>>());
        for (Property<?> p : this.properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.func_177700_c()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> byValues = new LinkedHashMap<>();
        for (Map<Property<?>, Comparable<?>> c : combos) byValues.put(c, factory.create(owner, c));
        for (S s : byValues.values()) s.func_235899_a_(byValues);
        this.validStates = Collections.unmodifiableList(new ArrayList<>(byValues.values()));
    }

    public S func_177621_b() { return validStates.get(0); }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public StateContainer.Builder<O, S> func_206894_a(Property<?>... props) {
            for (Property<?> p : props) {
                // Unlike Minecraft, property and value names are not checked against the pattern
                // of lowercase letters, digits and underscores.
                if (p.func_177700_c().size() <= 1) throw new IllegalArgumentException(owner + " attempted use property " + p.func_177701_a() + " with <= 1 possible values");
                if (properties.containsKey(p.func_177701_a())) throw new IllegalArgumentException(owner + " has duplicate property: " + p.func_177701_a());
                properties.put(p.func_177701_a(), p);
            }
            return this;
        }

        public StateContainer<O, S> func_235882_a_(Function<O, S> defaultStateGetter, StateContainer.IFactory<O, S> factory) {
            return new StateContainer<>(defaultStateGetter, owner, factory, properties);
        }
    }

    public interface IFactory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }
}
