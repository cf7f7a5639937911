// Stand-in for Minecraft 1.16.5's CompoundNBT: values really stored by key (numbers, strings, UUIDs, sub-tags).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundNBT implements INBT {
    private final Map<String, Object> tagMap = new LinkedHashMap<>();

    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    /**
     * Replacing a value set through a typed setter gives null here, whereas Minecraft keeps every
     * value as a tag and returns that old tag; a null value is simply stored, where Minecraft
     * throws IllegalArgumentException.
     */
    public INBT func_218657_a(String key, INBT value) {
        Object old = tagMap.put(key, value);
        return old instanceof INBT ? (INBT) old : null;
    }

    public void func_74757_a(String key, boolean value) { tagMap.put(key, (byte) (value ? 1 : 0)); }
    public void func_74768_a(String key, int value) { tagMap.put(key, value); }
    public void func_74776_a(String key, float value) { tagMap.put(key, value); }
    public void func_74780_a(String key, double value) { tagMap.put(key, value); }
    public void func_74778_a(String key, String value) { tagMap.put(key, value); }
    public void func_186854_a(String key, UUID value) { tagMap.put(key, value); }

    // Numbers read back converted, as in Minecraft; a missing or mistyped key gives 0 / "" / a fresh compound.
    private Number num(String key) {
        Object v = tagMap.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    public boolean func_74767_n(String key) { return num(key).byteValue() != 0; }
    public int func_74762_e(String key) { return num(key).intValue(); }
    public float func_74760_g(String key) { return num(key).floatValue(); }
    public double func_74769_h(String key) { return num(key).doubleValue(); }

    public boolean func_186855_b(String key) { return tagMap.get(key) instanceof UUID; }

    /** Fails when the key holds no UUID, as Minecraft does. */
    public UUID func_186857_a(String key) {
        Object v = tagMap.get(key);
        if (!(v instanceof UUID)) throw new IllegalArgumentException("Expected UUID-Tag for '" + key + "'");
        return (UUID) v;
    }

    public CompoundNBT func_74775_l(String key) {
        Object v = tagMap.get(key);
        return v instanceof CompoundNBT ? (CompoundNBT) v : new CompoundNBT();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundNBT && tagMap.equals(((CompoundNBT) o).tagMap); }
    @Override public int hashCode() { return tagMap.hashCode(); }
}
