/*
 * Runs edd subcommands through ExampleServer's dispatcher, mostly as the player at permission
 * level 4, and checks each return value, the reply lines and the WTI, debug or log state that
 * changes. replied matches substrings only in the replies of the last command, because runAs swaps
 * in each source's own list. ModTest re-enables WTI changes after every test but resets nothing
 * else, so tests that flip mob debug or log categories flip them back themselves.
 */
package email.newyorker.edd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import email.newyorker.edd.command.WTIForceAdjustCommand;
import email.newyorker.edd.config.DebugConfig;
import email.newyorker.edd.config.LogConfig;
import email.newyorker.edd.wti.WTIManager;

import example.ExampleServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.Test;

class CommandsTest extends ModTest {

    @Test
    void wworldListsDimensionProgress() throws Exception {
        // Entering this level unlocks it and gives the 10.0 world total, as dimensionsUnlockOnce
        // in WtiTest also shows.
        player.m_5489_(ExampleServer.server.m_129880_(Level.f_46429_));
        assertEquals(1, run("edd wworld"));
        assertTrue(replied("WWorld Total: §f10.0"));
        assertTrue(replied("Nether unlocked: true"));
        assertTrue(replied("None"));
    }

    @Test
    void wbackShowsTimeLeftToTheCap() throws Exception {
        assertEquals(1, run("edd wback"));
        assertTrue(replied("达到上限还需: 29小时 45分钟 42秒"));
    }

    @Test
    void wequipNamesBestArmourAndWeapon() throws Exception {
        ExampleServer.give(player, "diamond_chestplate", 1);
        ExampleServer.give(player, "iron_sword", 1);
        ExampleServer.give(player, "diamond_axe", 1);
        assertEquals(1, run("edd wequip"));
        assertTrue(replied("胸部: §fDiamond Chestplate (评分: 10.00)"));
        assertTrue(replied("最佳武器: §fDiamond Axe (评分: 6.00)"));
        // The item enchanted here is the iron sword; at level 5 it scores 10.00 and beats the
        // axe's 6.00.
        player.m_21205_().m_41663_(Enchantments.f_44977_, 5);
        run("edd wequip");
        assertTrue(replied("最佳武器: §fIron Sword (评分: 10.00)"));
    }

    @Test
    void wutilityScoresTotemsAndPotions() throws Exception {
        ExampleServer.give(player, "totem_of_undying", 3);
        ExampleServer.give(player, "potion:strong_healing", 1);
        assertEquals(1, run("edd wutility"));
        assertTrue(replied("不死图腾: §f3个 → 分数: 13.33"));
        assertTrue(replied("治疗药水: §f1瓶 → 分数: 5.17"));
    }

    @Test
    void wtotalShowsLevelOfTheTotal() throws Exception {
        run("edd wtiset wequip 60");
        assertEquals(1, run("edd wtotal"));
        assertTrue(replied("总WTI值: §f60.00"));
        assertTrue(replied("优秀 (Good)"));
    }

    @Test
    void wtisetWritesThePartAndTheTotal() throws Exception {
        // Mixed-case WWorld is accepted like the lower-case type names used elsewhere; with the
        // other parts at zero, the total equals the part.
        assertEquals(1, run("edd wtiset WWorld 40"));
        assertEquals(40.0, WTIManager.getWTI(player).getWWorld());
        assertEquals(40.0, WTIManager.getWTI(player).getWTotal());
    }

    @Test
    void wtitoggleFlipsTheSwitch() throws Exception {
        // ModTest re-enables changes after each test, so this first toggle disables them and the
        // second restores them.
        assertEquals(1, run("edd wtitoggle"));
        assertTrue(replied("WTI变化已禁用"));
        run("edd wtitoggle");
        assertTrue(WTIForceAdjustCommand.isWTIChangesEnabled());
    }

    @Test
    void wtistatusShowsFiveValuesAndTheSwitch() throws Exception {
        run("edd wtiset wutility 2.5");
        assertEquals(1, run("edd wtistatus"));
        assertTrue(replied("WUtility: 2.5"));
        assertTrue(replied("WTotal: 2.5"));
        assertTrue(replied("WTI变化开关: 启用"));
    }

    @Test
    void wtiresetDropsThePlayersData() throws Exception {
        run("edd wtiset wtotal 30");
        assertEquals(1, run("edd wtireset"));
        assertEquals(0.0, WTIManager.getWTI(player).getWTotal());
    }

    @Test
    void mobdebugTogglesAndReportsItsState() throws Exception {
        assertEquals(1, run("edd mobdebug"));
        assertTrue(DebugConfig.isMobSpawnDebugEnabled());
        run("edd mobdebug status");
        assertTrue(replied("状态: §a已开启"));
        run("edd mobdebug");
        assertTrue(replied("怪物生成调试信息已关闭"));
    }

    @Test
    void playerBelowLevelTwoCannotRunEdd() {
        // At level 1 the edd literal's requirement fails, so the dispatcher finds no node and
        // throws instead of returning 0.
        assertThrows(CommandSyntaxException.class, () -> runAs(new CommandSourceStack(player, 1), "edd wtistatus"));
    }

    @Test
    void consoleGetsThePlayerOnlyError() throws Exception {
        // Each command gets a fresh console source with no entity, so replied sees only that
        // command's lines.
        for (String command : new String[] {"edd wback", "edd wtotal", "edd wtistatus"}) {
            assertEquals(0, runAs(new CommandSourceStack(null, 4), command));
            assertTrue(replied("Error: "));
        }
    }

    @Test
    void wtisetWithUnknownTypeChangesNothing() throws Exception {
        run("edd wtiset wequip 5");
        // The word still parses as a type argument, so the command itself runs, refuses the type
        // and returns 0.
        assertEquals(0, run("edd wtiset speed 50"));
        assertTrue(replied("未知的WTI类型"));
        assertEquals(5.0, WTIManager.getWTI(player).getWTotal());
    }

    @Test
    void logFormsChangeTheStatus() throws Exception {
        // The closing commands put mob back on and xp back off, undoing this test's changes.
        run("edd log off");
        run("edd log status");
        assertTrue(replied("master=false"));
        run("edd log on");
        assertEquals(1, run("edd log xp on"));
        run("edd log mob off");
        run("edd log status");
        assertTrue(replied("master=true") && replied("mob=false") && replied("xp=true"));
        run("edd log mob on");
        run("edd log xp off");
    }

    @Test
    void logUnknownCategoryIsRefused() throws Exception {
        String before = LogConfig.dumpStatus();
        // Nothing is switched on refusal, so the whole status dump stays the same string.
        assertEquals(0, run("edd log dragons off"));
        assertTrue(replied("Unknown category: dragons"));
        assertEquals(before, LogConfig.dumpStatus());
    }

    @Test
    void lifecycleLineFollowsItsCategory() throws Exception {
        assertTrue(registerCommandsLogs());
        run("edd log lifecycle off");
        assertFalse(registerCommandsLogs());
        run("edd log lifecycle on");
    }

    /** The host registers the commands again, as on /reload; true if the lifecycle line was written. */
    private boolean registerCommandsLogs() {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Log lines are read from System.out, so it is swapped for a capturing stream and restored
        // in finally even if posting throws.
        System.setOut(new PrintStream(captured, true));
        try {
            // A literal registered twice on this dispatcher merges into the existing node rather
            // than adding a second one.
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(ExampleServer.dispatcher));
        } finally {
            System.setOut(out);
        }
        return captured.toString().contains("EDD commands registered");
    }
}
