// Stand-in for Minecraft 1.16.5's AttributeModifierMap: an entity type's attribute values (modifiers are not modelled).
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeModifierMap {
    private final Map<Attribute, Double> field_233802_a_;

    private AttributeModifierMap(Map<Attribute, Double> values) { this.field_233802_a_ = values; }

    public static MutableAttribute func_233803_a_() { return new MutableAttribute(); }

    public double func_233804_a_(Attribute attribute) {
        Double value = field_233802_a_.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    public static class MutableAttribute {
        private final Map<Attribute, Double> field_233811_a_ = new HashMap<>();

        public MutableAttribute func_233814_a_(Attribute attribute) { return func_233815_a_(attribute, attribute.func_111110_b()); }

        public MutableAttribute func_233815_a_(Attribute attribute, double value) {
            field_233811_a_.put(attribute, value);
            return this;
        }

        public AttributeModifierMap func_233813_a_() { return new AttributeModifierMap(new HashMap<>(field_233811_a_)); }
    }
}
