// Stand-in for Minecraft's net.minecraft.world.entity.EntityType: the vanilla mobs used here.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {

    public interface Factory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final EntityType<Player> f_20532_ = register("player", null, 20, 0, 0.1, 1, 0);

    static {
        // Zombies, skeletons, creepers and spiders all build a plain Mob here, not their own
        // classes as in Minecraft.
        register("zombie", Mob::new, 20, 35, 0.23, 3, 2);
        register("skeleton", Mob::new, 20, 16, 0.25, 2, 0);
        register("creeper", Mob::new, 20, 16, 0.25, 2, 0);
        register("spider", Mob::new, 16, 16, 0.3, 2, 0);
        register("ender_dragon", EnderDragon::new, 200, 16, 0.7, 0, 0);
        register("wither", WitherBoss::new, 300, 40, 0.6, 0, 4);
    }

    private final Factory<T> factory;
    /** Base attribute values; an attribute of 0 health, follow range or attack is absent. */
    final Map<Attribute, Double> defaults = new LinkedHashMap<>();

    private EntityType(Factory<T> factory) {
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String id, Factory<T> factory, double health,
                                                           double followRange, double speed, double attack, double armor) {
        EntityType<T> type = new EntityType<>(factory);
        type.defaults.put(Attributes.f_22276_, health);
        if (followRange > 0) type.defaults.put(Attributes.f_22277_, followRange);
        type.defaults.put(Attributes.f_22279_, speed);
        if (attack > 0) type.defaults.put(Attributes.f_22281_, attack);
        type.defaults.put(Attributes.f_22284_, armor);
        return ForgeRegistries.ENTITY_TYPES.register(id, type);
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public Component m_20676_() {
        // Builds the English name from the id, so ender_dragon gives "Ender Dragon"; Minecraft
        // gives a translatable component.
        return Component.m_237113_(ForgeRegistries.ENTITY_TYPES.getKey(this).toDisplayName());
    }
}
