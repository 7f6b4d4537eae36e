// Stand-in for Minecraft's net.minecraft.world.item.PotionItem.
package net.minecraft.world.item;

public class PotionItem extends Item {
    public PotionItem() {
        super(1, 0, null);
    }
}
