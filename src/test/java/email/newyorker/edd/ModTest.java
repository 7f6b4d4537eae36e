package email.newyorker.edd;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import example.ExampleServer;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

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

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) ExampleServer.server.m_5705_(() -> true);
    }
}
