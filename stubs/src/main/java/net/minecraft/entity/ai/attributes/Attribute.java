// Stand-in for Minecraft 1.16.5's Attribute: a named attribute with its default value.
package net.minecraft.entity.ai.attributes;

public class Attribute {
    private final double field_233750_a_;
    private final String field_233752_c_;

    protected Attribute(String descriptionId, double defaultValue) {
        this.field_233752_c_ = descriptionId;
        this.field_233750_a_ = defaultValue;
    }

    public double func_111110_b() { return field_233750_a_; }

    @Override public String toString() { return field_233752_c_; }
}
