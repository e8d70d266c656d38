// Stand-in (stubs/): food level, saturation and exhaustion.
package net.minecraft.world.food;

/**
 * No tick: exhaustion never drains saturation or food, unlike Minecraft.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturation = 5, exhaustion;

    public int m_38702_() { return foodLevel; }

    public void m_38705_(int n) { foodLevel = n; }

    public void m_38703_(float f) { exhaustion = Math.min(exhaustion + f, 40); }

    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2, foodLevel);
    }

    public float exhaustion() { return exhaustion; }
}
