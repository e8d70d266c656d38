// Stand-in (stubs/): a stack of 2D translate-and-scale transforms.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private double sx = 1, sy = 1, tx, ty;
    private final Deque<double[]> saved = new ArrayDeque<>();

    public void m_85836_() { saved.push(new double[]{sx, sy, tx, ty}); }

    public void m_85849_() {
        double[] s = saved.pop();
        sx = s[0]; sy = s[1]; tx = s[2]; ty = s[3];
    }

    /**
     * z is ignored here; the game's PoseStack also translates along z.
     */
    public void m_252880_(float x, float y, float z) { tx += x * sx; ty += y * sy; }

    public void m_85841_(float x, float y, float z) { sx *= x; sy *= y; }

    public int x(double x) { return (int) Math.round(tx + x * sx); }

    public int y(double y) { return (int) Math.round(ty + y * sy); }
}
