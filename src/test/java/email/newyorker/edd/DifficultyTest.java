/*
 * Posts Forge events for the player straight onto the event bus and checks what the mod's handlers
 * do to item damage, food stats, healing and experience, then calls the enchanting formulas
 * directly. freezeWti fixes the total first, so each rule runs at a known level.
 */
package email.newyorker.edd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import email.newyorker.edd.diffadjust.EnchantmentAdjust;

import example.ExampleServer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Wear, hunger, XP and enchanting, at a WTI total forced while changes are off. */
class DifficultyTest extends ModTest {

    @Test
    void attackBreakAndHurtEachAddOneWear() {
        ExampleServer.give(player, "diamond_sword", 1);
        ExampleServer.give(player, "diamond_chestplate", 1);
        ItemStack sword = player.m_21205_();
        ItemStack chestplate = player.m_150109_().f_35975_.get(2);
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player));
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(player));
        // Attack and block break each wear the held sword once, and being hurt wears the
        // chestplate once, hence 2 and 1.
        assertEquals(2, sword.m_41773_());
        assertEquals(1, chestplate.m_41773_());
        // In creative mode the same events add no wear.
        player.m_143403_(GameType.CREATIVE);
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player));
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(player));
        assertEquals(2, sword.m_41773_());
        assertEquals(1, chestplate.m_41773_());
    }

    @Test
    void levelOneAddsExhaustionEachSecond() throws Exception {
        // At total 20, exhaustion grows in steps of 0.123 every 20 ticks: 19 ticks add nothing,
        // and 40 ticks in all add two steps.
        freezeWti(20);
        tick(19);
        assertEquals(0.0F, player.m_36324_().getExhaustionLevel());
        tick(21);
        assertEquals(2 * 0.123F, player.m_36324_().getExhaustionLevel(), 1e-6);
    }

    @Test
    void eatingAtLevelTwoTakesBackSaturation() throws Exception {
        freezeWti(40);
        player.m_36324_().m_38717_(5.0F);
        ItemStack bread = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("bread")), 1);
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, bread));
        // Bread gives 5 food at modifier 0.6, so 5 * 0.6 * 2 = 6 saturation; the handler takes
        // back 15 percent of that, 0.9, and the starting 5 gets only that change, leaving 4.1.
        assertEquals(5.0F + 5 * (0.6F * 0.85F - 0.6F) * 2, player.m_36324_().m_38722_(), 1e-6);
    }

    @Test
    void healingAtLevelFourIsCut() throws Exception {
        freezeWti(120);
        // A heal of 2.0 at total 120 is cut by 15 percent to 1.7.
        LivingHealEvent heal = new LivingHealEvent(player, 2.0F);
        MinecraftForge.EVENT_BUS.post(heal);
        assertEquals(1.7F, heal.getAmount(), 1e-6);
    }

    @Test
    void xpGainIsScaled() throws Exception {
        freezeWti(70);
        player.m_6756_(10);
        assertEquals(6, player.f_36079_);
    }

    @Test
    void levelUpCostsAQuarterOfTheLevel() throws Exception {
        freezeWti(70);
        player.m_6756_(100);
        // 55 points reach level 5, whose next level costs 17: round(17 * 0.25) = 4 are taken back
        assertEquals(51, player.f_36079_);
        // The 51 points fall short of the 55 that level 5 needs, so the level drops back to 4.
        assertEquals(4, player.f_36078_);
    }

    @Test
    void enchantmentFailureAndReturnRate() {
        assertEquals(0.5, EnchantmentAdjust.calculateFailProbability(16));
        assertEquals(0.5, EnchantmentAdjust.calculateReturnRate(100));
        assertEquals(0.2, EnchantmentAdjust.calculateReturnRate(190));
    }
}
