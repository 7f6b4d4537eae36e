// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    /** The 36 main slots, hotbar first, and the four armour slots (feet, legs, chest, head). */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public int f_35977_;

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /** Tops up stacks of the same item first, then fills empty slots; true if all of it fit. */
    public boolean m_36054_(ItemStack stack) {
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack slot = f_35974_.get(i);
                if (intoEmpty && slot.m_41619_()) {
                    f_35974_.set(i, stack.m_41620_(stack.m_41741_()));
                } else if (!intoEmpty && ItemStack.m_150942_(slot, stack)) {
                    int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                    slot.m_41764_(slot.m_41613_() + moved);
                    stack.m_41764_(stack.m_41613_() - moved);
                }
            }
        }
        return stack.m_41619_();
    }
}
