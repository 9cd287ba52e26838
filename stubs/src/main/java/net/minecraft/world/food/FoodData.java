// Stand-in for Minecraft's FoodData (the game can't be had here); FoodDataMixin's target.
package net.minecraft.world.food;

import net.minecraft.server.level.ServerPlayer;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;
    private float exhaustionLevel;

    public void add(int food, float saturation) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturationLevel = Math.min(saturationLevel + saturation, foodLevel);
    }

    public void addExhaustion(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0f);
    }

    /** Exhaustion first drains saturation, then the food level. */
    public void tick(ServerPlayer player) {
        // Only drains here; Minecraft's tick also heals and starves, depending on difficulty and
        // the regeneration rule.
        if (exhaustionLevel > 4.0f) {
            exhaustionLevel -= 4.0f;
            if (saturationLevel > 0) {
                saturationLevel = Math.max(saturationLevel - 1.0f, 0);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setSaturation(float saturation) {
        this.saturationLevel = saturation;
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }
}
