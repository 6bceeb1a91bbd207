// Stand-in for Minecraft 1.20.1: FoodData (a player's food and saturation).
package net.minecraft.world.food;

/**
 * Lacks Minecraft's exhaustion and hunger ticking; levels change only through these methods.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int m_38702_() { return foodLevel; }

    public float m_38722_() { return saturationLevel; }

    public void m_38707_(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel);
    }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public void setSaturation(float saturationLevel) { this.saturationLevel = saturationLevel; }
}
