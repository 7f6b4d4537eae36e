// Stand-in for Minecraft's net.minecraft.world.item.alchemy.PotionUtils.
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {

    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_("Potion"));
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        // Even the empty potion is written; Minecraft removes the key.
        stack.m_41784_().m_128359_("Potion", potion.name);
        return stack;
    }
}
