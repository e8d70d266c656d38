// Stand-in (stubs/): keeps the shader colour later draws are tinted with.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static final float[] SHADER_COLOR = {1, 1, 1, 1};

    private RenderSystem() {}

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r; SHADER_COLOR[1] = g; SHADER_COLOR[2] = b; SHADER_COLOR[3] = a;
    }
}
