// Stand-in for Minecraft 1.16.5's Material: only what this mod and the host read.
package net.minecraft.block.material;

public final class Material {
    public static final Material field_151579_a = new Material(false, false, true); // AIR
    public static final Material field_151571_B = new Material(true, true, false); // CLAY
    public static final Material field_151592_s = new Material(true, false, false); // GLASS
    public static final Material field_151573_f = new Material(true, true, false); // IRON
    public static final Material field_151576_e = new Material(true, true, false); // ROCK

    private final boolean solid, opaque, replaceable;

    private Material(boolean solid, boolean opaque, boolean replaceable) {
        this.solid = solid;
        this.opaque = opaque;
        this.replaceable = replaceable;
    }

    public boolean func_76220_a() { return solid; }
    /** Solid and blocking sight (Mojang's isSolidBlocking): the default redstone-conductor test reads it. */
    public boolean func_76218_k() { return opaque; }
    public boolean func_76222_j() { return replaceable; }
}
