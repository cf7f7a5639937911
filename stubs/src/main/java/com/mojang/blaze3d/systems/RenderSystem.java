// Stand-in for Blaze3D's RenderSystem (Minecraft 1.16.5): only what this mod calls; no GL state is kept.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /**
     * Ignores flag here. Blaze3D's version sets the OpenGL depth write mask.
     */
    public static void depthMask(boolean flag) {
    }
}
