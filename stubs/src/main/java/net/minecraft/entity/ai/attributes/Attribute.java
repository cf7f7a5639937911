// Stand-in for Minecraft 1.16.5's Attribute: a named attribute with its default value.
package net.minecraft.entity.ai.attributes;

public class Attribute {
    private final double field_233750_a_;

    protected Attribute(String descriptionId, double defaultValue) {
        // The descriptionId is dropped here; Minecraft keeps it.
        this.field_233750_a_ = defaultValue;
    }

    public double func_111110_b() { return field_233750_a_; }
}
