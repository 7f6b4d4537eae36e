// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potions: the ones the mod compares.
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.Map;

public class Potions {

    static final Map<String, Potion> BY_NAME = new HashMap<>();

    public static final Potion f_43598_ = register("empty");
    public static final Potion f_43623_ = register("healing");
    public static final Potion f_43587_ = register("strong_healing");
    public static final Potion f_43590_ = register("harming");
    public static final Potion f_43582_ = register("strong_harming");
    public static final Potion f_43610_ = register("fire_resistance");

    private static Potion register(String name) {
        Potion potion = new Potion(name);
        BY_NAME.put(name, potion);
        return potion;
    }
}
