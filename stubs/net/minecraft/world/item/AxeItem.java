// Stand-in for Minecraft's net.minecraft.world.item.AxeItem.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(int maxDamage) {
        super(1, maxDamage, null);
    }
}
