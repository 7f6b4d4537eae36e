// Stand-in for Minecraft's net.minecraft.world.item.SplashPotionItem.
package net.minecraft.world.item;

public class SplashPotionItem extends PotionItem {
}
