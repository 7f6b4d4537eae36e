// Stand-in for Minecraft's net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class Level {

    public static final ResourceKey<Level> f_46428_ = key("overworld");
    public static final ResourceKey<Level> f_46429_ = key("the_nether");
    public static final ResourceKey<Level> f_46430_ = key("the_end");

    /** Every level here is a server level. */
    public final boolean f_46443_ = false;

    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final RandomSource random = new RandomSource();
    private final Set<Entity> entities = new LinkedHashSet<>();
    protected long gameTime;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(path));
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public RandomSource m_213780_() {
        return random;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /**
     * Only records the entity, false if already recorded; Minecraft's addFreshEntity also posts
     * Forge's join event, which can cancel it.
     */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entitiesOf(type).stream().filter(e -> e.m_20191_().m_82381_(box)).toList();
    }

    /** The live entities of this type that are in this level now. */
    protected <T extends Entity> List<T> entitiesOf(Class<T> type) {
        return entities.stream()
                .filter(e -> type.isInstance(e) && e.m_9236_() == this && !e.m_213877_())
                .map(type::cast).toList();
    }
}
