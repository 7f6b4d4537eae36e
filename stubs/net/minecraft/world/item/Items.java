// Stand-in for Minecraft's net.minecraft.world.item.Items: the vanilla items used here.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {

    public static final Item f_41852_ = register("air", new Item(64, 0, null));
    public static final Item f_42747_ = register("totem_of_undying", new Item(1, 0, null));

    static {
        String[] armour = {"leather", "golden", "iron", "diamond", "netherite"};
        int[] armourDurability = {5, 7, 15, 33, 37};
        for (int i = 0; i < armour.length; i++) {
            register(armour[i] + "_helmet", new ArmorItem(EquipmentSlot.HEAD, 11 * armourDurability[i]));
            register(armour[i] + "_chestplate", new ArmorItem(EquipmentSlot.CHEST, 16 * armourDurability[i]));
            register(armour[i] + "_leggings", new ArmorItem(EquipmentSlot.LEGS, 15 * armourDurability[i]));
            register(armour[i] + "_boots", new ArmorItem(EquipmentSlot.FEET, 13 * armourDurability[i]));
        }
        String[] tools = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        int[] toolDurability = {59, 131, 250, 32, 1561, 2031};
        for (int i = 0; i < tools.length; i++) {
            register(tools[i] + "_sword", new SwordItem(toolDurability[i]));
            register(tools[i] + "_axe", new AxeItem(toolDurability[i]));
        }
        register("potion", new PotionItem());
        register("splash_potion", new SplashPotionItem());
        register("apple", new Item(64, 0, new FoodProperties(4, 0.3F)));
        register("bread", new Item(64, 0, new FoodProperties(5, 0.6F)));
        register("cooked_beef", new Item(64, 0, new FoodProperties(8, 0.8F)));
        // This golden apple's food gives only nutrition and saturation, unlike Minecraft, where
        // eating one also gives regeneration and absorption effects.
        register("golden_apple", new Item(64, 0, new FoodProperties(4, 1.2F)));
    }

    private static Item register(String id, Item item) {
        return ForgeRegistries.ITEMS.register(id, item);
    }
}
