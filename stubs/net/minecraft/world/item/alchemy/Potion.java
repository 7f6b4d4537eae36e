// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potion.
package net.minecraft.world.item.alchemy;

public class Potion {

    final String name;

    Potion(String name) {
        this.name = name;
    }

    /** The potion of this name, or the empty one. */
    public static Potion m_43489_(String name) {
        return Potions.BY_NAME.getOrDefault(name, Potions.f_43598_);
    }
}
