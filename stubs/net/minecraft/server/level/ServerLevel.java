// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;

public class ServerLevel extends Level {

    /** One sendParticles call, kept in place of the packet sent to clients. */
    public record Particles(ParticleOptions type, double x, double y, double z, int count) {
    }

    public final List<Particles> particles = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(server, dimension);
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double xDist, double yDist, double zDist, double speed) {
        particles.add(new Particles(type, x, y, z, count));
        // Returns the count asked for, where Minecraft returns how many players were sent the
        // packet.
        return count;
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    public RegistryAccess m_9598_() {
        return m_7654_().m_206579_();
    }

    public Entity m_8791_(UUID id) {
        return entitiesOf(Entity.class).stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /** One level tick: the game time advances and each player in the level ticks. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        // Only players tick here; Minecraft ticks every entity in the level.
        for (ServerPlayer player : entitiesOf(ServerPlayer.class)) {
            player.m_8119_();
        }
    }
}
