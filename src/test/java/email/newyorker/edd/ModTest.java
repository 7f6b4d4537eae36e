package email.newyorker.edd;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import email.newyorker.edd.command.WTIForceAdjustCommand;

import example.ExampleServer;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod as the example loads it, with a new server and player for each test. */
abstract class ModTest {

    @TempDir
    Path gameDir;
    ServerPlayer player;
    List<String> replies;

    @BeforeEach
    void startServer() throws Exception {
        ExampleServer.start(gameDir);
        player = ExampleServer.player;
    }

    /** Runs a command as the player at permission level 4 and keeps its replies. */
    int run(String command) throws CommandSyntaxException {
        return runAs(new CommandSourceStack(player, 4), command);
    }

    int runAs(CommandSourceStack source, String command) throws CommandSyntaxException {
        replies = source.messages;
        return ExampleServer.dispatcher.execute(command, source);
    }

    boolean replied(String text) {
        return replies.stream().anyMatch(line -> line.contains(text));
    }

    /** Turns WTI changes off with the total forced to the given value; switched on again after each test. */
    void freezeWti(double total) throws CommandSyntaxException {
        run("edd wtitoggle");
        run("edd wtiset wtotal " + total);
    }

    @AfterEach
    void unfreeze() {
        WTIForceAdjustCommand.setWTIChangesEnabled(true);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) ExampleServer.server.m_5705_(() -> true);
    }
}
