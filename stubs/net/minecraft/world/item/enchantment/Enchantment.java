// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment.
package net.minecraft.world.item.enchantment;

public class Enchantment {

    private final int maxLevel;

    public Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int m_6586_() {
        return maxLevel;
    }
}
