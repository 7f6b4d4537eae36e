/*
 * Prints a chat report of the calling player's equipment WTI and, separately, a best-item preview
 * computed here from the player's inventory. The preview scores armor by material and enchantments
 * times a per-slot weight and keeps the highest score for each slot. It then scores swords and
 * axes, with axes discounted. These preview scores are only displayed; this class writes nothing
 * back to WEquipState or WTIManager.
 */
package email.newyorker.edd.command;

import com.mojang.brigadier.context.CommandContext;

import email.newyorker.edd.wti.WEquipState;
import email.newyorker.edd.wti.WTIManager;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

    /**
     * WEquip调试指令
     */
    public class WEquipDebugCommand {

        public static int execute(CommandContext<CommandSourceStack> context) {
            CommandSourceStack source = context.getSource();

            if (source.m_81373_() instanceof ServerPlayer player) {
                WTIManager.PlayerWTI wti = WTIManager.getWTI(player);
                WEquipState state = wti.getEquipState();
                double currentWEquip = wti.getWEquip();

                source.m_243053_(Component.m_237113_("§6===== WEquip Debug ====="));
                source.m_243053_(Component.m_237113_("§e当前装备WTI值: §f" + currentWEquip));
                source.m_243053_(Component.m_237113_("§e缓存值: §f" + state.getwEquip()));
                // Asks the state whether a recalculation is due at the value read through m_46467_
                // from the player's level; only the answer is printed, and nothing is
                // recalculated.
                source.m_243053_(Component.m_237113_("§e是否需要重新计算: §f" +
                        state.shouldRecalc(player.m_9236_().m_46467_())));

                // 显示当前装备评分（展示各部位的最佳组合）
                source.m_243053_(Component.m_237113_("§6-- 当前最佳装备 --"));
                displayBestEquipment(player, source);

                source.m_243053_(Component.m_237113_("§6========================"));

                return 1;
            } else {
                source.m_81352_(Component.m_237113_("该指令只能由玩家执行"));
                return 0;
            }
        }

        /**
         * Makes two passes over different stack lists of m_150109_(): armor first, keyed by the
         * slot each ArmorItem reports, then swords and axes.
         */
        private static void displayBestEquipment(ServerPlayer player, CommandSourceStack source) {
            // 按 EquipmentSlot 分别选最佳盔甲部件，得分乘以部位权重
            Map<EquipmentSlot, Double> bestPerSlot = new EnumMap<>(EquipmentSlot.class);
            Map<EquipmentSlot, ItemStack> bestItems = new EnumMap<>(EquipmentSlot.class);

            for (ItemStack stack : player.m_150109_().f_35975_) {
                if (stack.m_41720_() instanceof ArmorItem armor) {
                    EquipmentSlot slot = armor.m_40402_();
                    double base = scoreItem(stack);
                    double equipCoeffi = getSlotWeight(slot);
                    double score = base * equipCoeffi;
                    // The strict comparison against a 0.0 default means zero-score items are never
                    // listed, and on a tie the first stack scanned stays. For example, an
                    // unenchanted diamond helmet scores 10 x 0.5 = 5 and an iron chestplate 5 x
                    // 1.0 = 5, and each wins its own slot.
                    if (score > bestPerSlot.getOrDefault(slot, 0.0)) {
                        bestPerSlot.put(slot, score);
                        bestItems.put(slot, stack);
                    }
                }
            }

            // 武器：只比较背包中的剑和斧，斧的得分打折
            double bestWeaponScore = 0;
            ItemStack bestWeapon = ItemStack.f_41583_;
            for (ItemStack stack : player.m_150109_().f_35974_) {
                Item item = stack.m_41720_();
                if (item instanceof SwordItem || item instanceof AxeItem) {
                    double base = scoreItem(stack);
                    // With this discount, an unenchanted diamond axe scores 10 x 0.6 = 6 and still
                    // beats an unenchanted iron sword at 5.
                    if (item instanceof AxeItem) base *= 0.6;
                    if (base > bestWeaponScore) {
                        bestWeaponScore = base;
                        bestWeapon = stack;
                    }
                }
            }

            // 分开显示盔甲与武器，避免混淆
            source.m_243053_(Component.m_237113_("§6-- 护甲 --"));
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                // Walks the slots in enum order and skips non-armor types, so each armor slot
                // prints a line, with 无 when nothing scored.
                if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;
                if (bestItems.containsKey(slot)) {
                    ItemStack stack = bestItems.get(slot);
                    double score = bestPerSlot.get(slot);
                    source.m_243053_(Component.m_237113_(String.format("§e%s: §f%s (评分: %.2f)", getSlotName(slot), stack.m_41611_().getString(), score)));
                } else {
                    source.m_243053_(Component.m_237113_(String.format("§e%s: §7无", getSlotName(slot))));
                }
            }

            // 武器
            source.m_243053_(Component.m_237113_("§6-- 武器 --"));
            // bestWeapon keeps its starting value ItemStack.f_41583_ unless some sword or axe
            // scored above 0; m_41619_ on it picks between the two lines.
            if (!bestWeapon.m_41619_()) {
                source.m_243053_(Component.m_237113_(String.format("§e最佳武器: §f%s (评分: %.2f)", bestWeapon.m_41611_().getString(), bestWeaponScore)));
            } else {
                source.m_243053_(Component.m_237113_("§e最佳武器: §7无"));
            }
        }

        private static double getSlotWeight(EquipmentSlot s) {
            switch (s) {
                case HEAD:
                    return 0.5;
                case CHEST:
                    return 1.0;
                case LEGS:
                    return 0.8;
                case FEET:
                    return 0.5;
                default:
                    // Slots outside the four armor slots weigh 0, so an item there scores 0 and
                    // never beats the 0.0 default.
                    return 0.0;
            }
        }

        private static String getSlotName(EquipmentSlot s) {
            switch (s) {
                case HEAD:
                    return "头部";
                case CHEST:
                    return "胸部";
                case LEGS:
                    return "腿部";
                case FEET:
                    return "脚部";
                default:
                    return "未知";
            }
        }

        // 简单评分函数：依据材质权重与附魔等级叠加
        private static double scoreItem(ItemStack stack) {
            // A material score of 0 returns at once, so enchantments cannot lift an unrecognised
            // material above 0.
            double material = materialScore(stack.m_41720_());
            if (material <= 0) return 0;
            Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
            if (enchants.isEmpty()) return material;
            double enchantScore = enchants.entrySet().stream()
                    .mapToDouble(e -> (double) e.getValue() / e.getKey().m_6586_())
                    .sum();
            // Enchantments scale the material score multiplicatively, each adding its level
            // divided by m_6586_ of that enchantment. For example, diamond (10) with one level-3
            // enchantment whose m_6586_ is 5 scores 10 x (1 + 0.6) = 16.
            return material * (1.0 + enchantScore);
        }

        private static double materialScore(Item item) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (id == null) return 0;
            String name = id.m_135815_();
            // The substring tests on the registry name run in this order and the first match wins,
            // so netherite is checked before diamond, iron and the rest. A name matching none, or
            // an item with no registry key, scores 0.
            if (name.contains("netherite")) return 15;
            if (name.contains("diamond")) return 10;
            if (name.contains("iron")) return 5;
            if (name.contains("gold") || name.contains("golden")) return 3;
            if (name.contains("leather")) return 1;
            return 0;
        }
    }
