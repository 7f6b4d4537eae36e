// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: item, count, wear, tag and enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag) && a.enchantments.equals(b.enchantments);
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public int m_41741_() {
        return m_41720_().maxStackSize;
    }

    /** Takes up to amount items off this stack into a new one. */
    public ItemStack m_41620_(int amount) {
        // The new stack shares this stack's tag object, whereas Minecraft's split gives it a copy.
        ItemStack split = new ItemStack(item, Math.min(amount, count));
        split.tag = tag;
        split.enchantments.putAll(enchantments);
        count -= split.count;
        return split;
    }

    public Component m_41611_() {
        // Any custom name is ignored; Minecraft's getHoverName shows one set in the stack's
        // display tag.
        return Component.m_237113_(ForgeRegistries.ITEMS.getKey(m_41720_()).toDisplayName());
    }

    public boolean m_41763_() {
        return !m_41619_() && item.maxDamage > 0;
    }

    public int m_41773_() {
        return damage;
    }

    /** Adds wear, except for a creative player; when worn out, calls onBroken and loses one item. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_() || entity instanceof Player player && player.m_7500_()) return;
        // Wear is added in full; Minecraft's version may skip points for Unbreaking, which this
        // stub ignores.
        damage += amount;
        if (damage >= item.maxDamage) {
            onBroken.accept(entity);
            count--;
            damage = 0;
        }
    }

    public FoodProperties getFoodProperties(LivingEntity entity) {
        return m_41720_().m_41473_();
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getAllEnchantments() {
        return enchantments;
    }
}
