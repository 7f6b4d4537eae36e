// Example host, part of the stand-ins: loads the mod as Forge would, runs the stand-in server with
// one player and reads lines from standard input: "/command", "tick N" or "give ITEM [COUNT]".
package example;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class ExampleServer {

    private static final String MOD_PACKAGE = "email.newyorker.edd";
    private static boolean modLoaded;

    public static MinecraftServer server;
    public static CommandDispatcher<CommandSourceStack> dispatcher;
    public static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        start(Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                handle(line.trim().split("\\s+"), line.trim());
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
        server.m_6846_().m_11286_(player);
    }

    private static void handle(String[] words, String line) throws CommandSyntaxException {
        if (line.startsWith("/")) {
            System.out.println("(result " + dispatcher.execute(line.substring(1), new CommandSourceStack(player, 4)) + ")");
        } else if (words[0].equals("tick") && words.length == 2) {
            // Ticks run back to back here, with time always left and no wait between them.
            for (int i = Integer.parseInt(words[1]); i > 0; i--) server.m_5705_(() -> true);
        } else if (words[0].equals("give") && (words.length == 2 || words.length == 3)) {
            give(player, words[1], words.length == 3 ? Integer.parseInt(words[2]) : 1);
        } else {
            throw new IllegalArgumentException("unknown line '" + line + "': use /COMMAND, tick N or give ITEM [COUNT]");
        }
    }

    /** Loads the mod once, starts a server with its config folder under gameDir, and logs in one player. */
    public static void start(Path gameDir) throws Exception {
        Bootstrap.m_135870_();
        FMLPaths.loadAbsolutePaths(gameDir);
        if (!modLoaded) {
            loadMod();
            modLoaded = true;
        }
        server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        player = new ServerPlayer(server.m_129783_(), new GameProfile(UUID.randomUUID(), "Dev"));
        server.m_6846_().m_11261_(player);
    }

    /** Constructs the @Mod class and registers every @Mod.EventBusSubscriber class of the mod's package. */
    private static void loadMod() throws Exception {
        ClassLoader loader = ExampleServer.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(MOD_PACKAGE.replace('.', '/')))) {
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(MOD_PACKAGE + "." + name.substring(0, name.length() - 6), false, loader));
                }
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only FORGE-bus subscribers are registered here, and the annotation's dist and modid
            // go unchecked; Forge also registers MOD-bus subscribers on the mod's own bus and
            // skips those for another dist.
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
                MinecraftForge.EVENT_BUS.register(type);
            }
        }
    }

    /**
     * The player picks up count of the item, then puts armour on where its slot is free.
     * ITEM is a vanilla id; "potion:NAME" or "splash_potion:NAME" gives that potion.
     */
    public static void give(ServerPlayer player, String id, int count) {
        String[] potion = id.split(":", 2);
        boolean isPotion = potion.length == 2 && (potion[0].equals("potion") || potion[0].equals("splash_potion"));
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(isPotion ? potion[0] : id));
        if (item == null) throw new IllegalArgumentException("unknown item: " + id);
        ItemStack stack = new ItemStack(item, count);
        if (isPotion) {
            Potion type = Potion.m_43489_(potion[1]);
            if (type == Potions.f_43598_) throw new IllegalArgumentException("unknown potion: " + potion[1]);
            PotionUtils.m_43549_(stack, type);
        }
        if (!player.m_150109_().m_36054_(stack)) throw new IllegalStateException("inventory full");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player));
        // Vanilla pickup leaves armour in the inventory; here the first inventory stack of that
        // item moves into its armour slot when that slot is empty.
        if (item instanceof ArmorItem armour) {
            List<ItemStack> items = player.m_150109_().f_35974_;
            int slot = armour.m_40402_().m_20749_();
            if (player.m_150109_().f_35975_.get(slot).m_41619_()) {
                int held = items.indexOf(items.stream().filter(s -> s.m_41720_() == item).findFirst().orElseThrow());
                player.m_150109_().f_35975_.set(slot, items.set(held, ItemStack.f_41583_));
            }
        }
        System.out.println("Gave " + count + " " + id);
    }
}
