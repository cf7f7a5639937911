// Stand-in for Minecraft 1.16.5's ResourceLocation: only what this mod calls.
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace, path;

    /**
     * Names are not checked here, whereas Minecraft throws on invalid characters.
     */
    public ResourceLocation(String location) {
        int i = location.indexOf(':');
        namespace = i < 0 ? "minecraft" : location.substring(0, i);
        path = location.substring(i + 1);
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String func_110624_b() { return namespace; }
    public String func_110623_a() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
