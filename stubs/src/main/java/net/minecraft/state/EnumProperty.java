// Stand-in for Minecraft 1.16.5's EnumProperty: only what this mod calls.
package net.minecraft.state;

import java.util.Arrays;
import java.util.Collection;
import net.minecraft.util.IStringSerializable;

public class EnumProperty<T extends Enum<T> & IStringSerializable> extends Property<T> {
    /**
     * Unlike Minecraft, values sharing one serialized name are not rejected.
     */
    protected EnumProperty(String name, Class<T> clazz, Collection<T> allowedValues) { super(name, clazz, allowedValues); }

    public static <T extends Enum<T> & IStringSerializable> EnumProperty<T> func_177709_a(String name, Class<T> clazz) {
        return new EnumProperty<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }
}
