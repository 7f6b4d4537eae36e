// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {

    private GameType gameType = GameType.SURVIVAL;
    /** Chat messages sent to this player, kept for tests to read. */
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[chat to " + m_36316_().getName() + "] " + Component.plain(message.getString()));
    }

    public boolean m_143403_(GameType type) {
        // This is always true here; Minecraft returns false when the mode is unchanged.
        gameType = type;
        return true;
    }

    @Override
    public boolean m_7500_() {
        return gameType == GameType.CREATIVE;
    }

    /** Moves the player into the destination level, then posts PlayerChangedDimensionEvent. */
    public ServerPlayer m_5489_(ServerLevel destination) {
        ResourceKey<Level> from = m_9236_().m_46472_();
        setLevel(destination);
        destination.m_7967_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, destination.m_46472_()));
        return this;
    }
}
