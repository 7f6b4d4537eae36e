// Stand-in for Minecraft's net.minecraft.world.item.Item.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public class Item {

    final int maxStackSize;
    final int maxDamage;
    private final FoodProperties food;

    public Item(int maxStackSize, int maxDamage, FoodProperties food) {
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.food = food;
    }

    /** null for an item that is not food. */
    public FoodProperties m_41473_() {
        return food;
    }
}
