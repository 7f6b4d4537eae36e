/*
 * Follows WTIManager's per-player record as the server ticks and Forge events arrive: background
 * from survived ticks, the freeze switch, the record dropped when the player leaves, equipment
 * rescans, dimension unlocks, boss kills and explored structures. Values are read straight from
 * the record, and two tests check the command report as well.
 */
package email.newyorker.edd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import email.newyorker.edd.wti.WBackground;
import email.newyorker.edd.wti.WTIManager;
import email.newyorker.edd.wti.WWorldState;

import example.ExampleServer;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** WTI tracking, equipment rescans and world progress. */
class WtiTest extends ModTest {

    private double wworld() {
        return WTIManager.getWTI(player).getWorldState().wWorldValue;
    }

    @Test
    void ticksRaiseBackgroundAtTheDocumentedRate() throws Exception {
        tick(1200);
        // Background is exactly ticks times COEFFICIENT; 1200 ticks at 20 per second print as one
        // minute.
        assertEquals(1200 * WBackground.COEFFICIENT, WTIManager.getWTI(player).getWBackground(), 1e-12);
        run("edd wback");
        assertTrue(replied("存活ticks: 1200"));
        assertTrue(replied("存活时间: 0小时 1分钟 0秒"));
    }

    @Test
    void forcedValueHoldsWhileChangesAreOff() throws Exception {
        run("edd wtitoggle");
        run("edd wtiset wworld 40");
        tick(40);
        run("edd wtitoggle");
        assertEquals(40.0, WTIManager.getWTI(player).getWWorld());
        // While frozen no ticks are counted, and the forced 40 lasts until the next tick
        // recomputes the world value from real progress, which is still zero.
        assertEquals(0, WTIManager.getWTI(player).getWbackgroundState().getAliveTicks());
        tick(1);
        assertEquals(0.0, WTIManager.getWTI(player).getWWorld());
    }

    @Test
    void logoutDropsTheData() {
        WTIManager.PlayerWTI before = WTIManager.getWTI(player);
        ExampleServer.server.m_6846_().m_11286_(player);
        // Once the player leaves the list, getWTI builds a new record.
        assertNotSame(before, WTIManager.getWTI(player));
    }

    @Test
    void pickupAndInteractRescanTheEquipment() {
        // After the first tick's scan, writing the slot directly triggers no rescan and the part
        // stays 0; the interaction and then the pickup each lead to one, seen after the following
        // tick.
        tick(1);
        player.m_150109_().f_35975_.set(2, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("diamond_chestplate")), 1));
        tick(1);
        assertEquals(0.0, WTIManager.getWTI(player).getWEquip());
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player));
        tick(1);
        assertEquals(10.0, WTIManager.getWTI(player).getWEquip());
        ExampleServer.give(player, "diamond_sword", 1);
        tick(1);
        assertEquals(20.0, WTIManager.getWTI(player).getWEquip());
    }

    @Test
    void dimensionsUnlockOnce() {
        ServerLevel nether = ExampleServer.server.m_129880_(Level.f_46429_);
        player.m_5489_(nether);
        assertEquals(10.0, wworld());
        player.m_5489_(ExampleServer.server.m_129880_(Level.f_46430_));
        assertEquals(30.0, wworld());
        player.m_5489_(ExampleServer.server.m_129783_());
        player.m_5489_(nether);
        // Each dimension counts once: 10 for the first, 20 more for the second, and returning to
        // the first adds nothing.
        assertEquals(30.0, wworld());
    }

    @Test
    void bossKillsAreCreditedToTheKillerOnly() {
        ServerPlayer other = new ServerPlayer(ExampleServer.server.m_129783_(), new GameProfile(UUID.randomUUID(), "Other"));
        ExampleServer.server.m_6846_().m_11261_(other);
        kill("ender_dragon", player);
        kill("wither", spawn("zombie"));
        WWorldState state = WTIManager.getWTI(player).getWorldState();
        assertTrue(state.killedDragon);
        // The wither's killer is a zombie, so no player is credited; the other player stays at
        // zero until it makes its own kill.
        assertFalse(state.killedWither);
        assertEquals(20.0, state.wWorldValue);
        assertEquals(0.0, WTIManager.getWTI(other).getWorldState().wWorldValue);
        kill("wither", other);
        assertTrue(WTIManager.getWTI(other).getWorldState().killedWither);
    }

    private Entity spawn(String id) {
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(player.m_9236_());
    }

    private void kill(String id, Entity killer) {
        // The dead entity is newly made and not added to the world; the damage source names the
        // killer.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent((LivingEntity) spawn(id), new DamageSource(killer)));
    }

    @Test
    void structureWithAPieceAtThePlayerIsExploredOnce() throws Exception {
        ServerLevel level = ExampleServer.server.m_129783_();
        // The village box holds the player's block at 0, 64, 0, while the stronghold box lies
        // below and beside it, so only the village counts.
        level.m_215010_().place("minecraft:village", new BlockPos(-10, 60, -10), new BlockPos(10, 80, 10));
        level.m_215010_().place("minecraft:stronghold", new BlockPos(2, 0, 2), new BlockPos(8, 20, 8));
        player.m_6034_(0, 64, 0);
        tick(20);
        assertEquals(7.0, wworld());
        tick(60);
        // Further ticks add nothing, so a structure is credited once.
        assertEquals(7.0, wworld());
        run("edd wworld");
        assertTrue(replied("- minecraft:village : +7.0"));
    }
}
