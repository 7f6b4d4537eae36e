// Stand-in for Minecraft's net.minecraft.world.food.FoodData.
package net.minecraft.world.food;

public class FoodData {

    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public void m_38703_(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public void m_38717_(float saturation) {
        saturationLevel = saturation;
    }
}
