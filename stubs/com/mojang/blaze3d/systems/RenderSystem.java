package com.mojang.blaze3d.systems;

/** Stand-in for Minecraft 1.15's RenderSystem: render state the stand-in, which draws nothing, keeps no track of. */
public class RenderSystem {
    public static void color4f(float red, float green, float blue, float alpha) {
    }

    public static void disableLighting() {
    }
}
