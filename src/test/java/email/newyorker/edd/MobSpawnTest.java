/*
 * Spawns mobs through NaturalSpawner.spawn a set distance from the player along x and checks what
 * the mod does to them: WTI-based enhancement of natural spawns, debug messages, squads read from
 * config/edd/squads and the particles drawn for them. startWithSquads starts a second server after
 * writing squad files and moves origin and the player with it. The per-test placement and flag
 * reset keep position and DebugFlag.SHOW_SQUAD from leaking between tests.
 */
package email.newyorker.edd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import email.newyorker.edd.debug.DebugFlag;
import email.newyorker.edd.debug.SpawnVisualizer;
import email.newyorker.edd.mobadjust.SquadRegistry;

import example.ExampleServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Enhanced spawns, squads and their particles. */
class MobSpawnTest extends ModTest {

    /** The squad file shown in the README. */
    private static final String SQUAD = """
            {
              "leader": "minecraft:zombie",
              "members": [ { "type": "minecraft:skeleton", "count": 2 } ],
              "spawn_radius": { "min": 4, "max": 16 },
              "weight": 1,
              "enhance_level": 0
            }
            """;

    /** Where the player stands; squad tests keep apart, since blocked areas outlive a server. */
    private int origin;

    @BeforeEach
    void placePlayer() {
        // JUnit runs ModTest's startServer first and makes a new test instance each time, so
        // player exists here and origin starts at 0.
        player.m_6034_(origin, 64, 0);
    }

    @AfterEach
    void resetSwitches() {
        // SHOW_SQUAD is a static flag, so a test that turns it on would otherwise leave it on.
        DebugFlag.SHOW_SQUAD = false;
    }

    private ServerLevel level() {
        return ExampleServer.server.m_129783_();
    }

    private Mob spawn(String id, int distance, MobSpawnType type) {
        return NaturalSpawner.spawn(level(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)),
                new BlockPos(origin + distance, 64, 0), type);
    }

    private List<Mob> mobs() {
        return level().m_45976_(Mob.class, new AABB(new BlockPos(origin, 64, 0)).m_82400_(64));
    }

    /** Writes squad files, then starts a server again, which reads them. */
    private void startWithSquads(int playerX, String... files) throws Exception {
        origin = playerX;
        Path dir = gameDir.resolve("config/edd/squads");
        Files.createDirectories(dir);
        // Each string is written as is, even when it is not valid JSON.
        for (int i = 0; i < files.length; i++) Files.writeString(dir.resolve("squad" + i + ".json"), files[i]);
        // Squad files are read when a server starts, so they must be written before this second
        // start.
        ExampleServer.start(gameDir);
        player = ExampleServer.player;
        placePlayer();
    }

    @Test
    void naturalSpawnNearAStrongPlayerGetsLevelThree() throws Exception {
        freezeWti(80);
        Mob zombie = spawn("zombie", 10, MobSpawnType.NATURAL);
        assertEquals(3, zombie.getPersistentData().m_128451_("WRIEnhanceLevel"));
        assertTrue(zombie.getPersistentData().m_128471_("edd_enhanced"));
        double health = zombie.m_21051_(Attributes.f_22276_).m_22115_();
        // This value has a random part, hence a range rather than an exact figure; the next two
        // are exact.
        assertTrue(health > 35 && health < 42);
        assertEquals(5.0, zombie.m_21051_(Attributes.f_22284_).m_22115_());
        assertEquals(35 * 1.2, zombie.m_21051_(Attributes.f_22277_).m_22115_(), 1e-9);
        // Posting FinalizeSpawn again for the same mob leaves the value as it was, so the
        // enhancement is applied once per mob.
        MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(zombie, MobSpawnType.NATURAL));
        assertEquals(health, zombie.m_21051_(Attributes.f_22276_).m_22115_());
    }

    @Test
    void otherSpawnTypesAreLeftAlone() throws Exception {
        freezeWti(80);
        Mob zombie = spawn("zombie", 10, MobSpawnType.SPAWNER);
        assertFalse(zombie.getPersistentData().m_128471_("edd_enhanced"));
        // A spawner spawn keeps the base value 20.0 and is not tagged.
        assertEquals(20.0, zombie.m_21051_(Attributes.f_22276_).m_22115_());
    }

    @Test
    void debugMessageReachesEveryPlayerWhileOn() throws Exception {
        ServerPlayer other = new ServerPlayer(level(), new GameProfile(UUID.randomUUID(), "Other"));
        ExampleServer.server.m_6846_().m_11261_(other);
        spawn("zombie", 10, MobSpawnType.NATURAL);
        assertTrue(player.messages.isEmpty());
        run("edd mobdebug");
        spawn("zombie", 10, MobSpawnType.CHUNK_GENERATION);
        run("edd mobdebug");
        // Command replies go to the source's own list, so each player's list holds only the one
        // spawn report, which reaches the other player too.
        assertEquals(1, player.messages.size());
        assertEquals(1, other.messages.size());
        assertTrue(other.messages.get(0).contains("[怪物生成调试]"));
    }

    @Test
    void naturalSpawnBecomesTheSquadThenTheAreaIsBlocked() throws Exception {
        startWithSquads(1000, SQUAD);
        Mob zombie = spawn("zombie", 10, MobSpawnType.NATURAL);
        // The spawned zombie itself is dropped and the squad from SQUAD replaces it: one zombie
        // leader and two skeleton members, three mobs near the origin.
        assertTrue(zombie.m_213877_());
        List<Mob> squad = mobs();
        assertEquals(3, squad.size());
        Mob leader = squad.get(0);
        assertSame(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("zombie")), leader.m_6095_());
        assertTrue(leader.getPersistentData().m_128471_("edd_leader"));
        assertTrue(squad.get(1).getPersistentData().m_128471_("edd_squad_member"));
        assertTrue(squad.get(2).getPersistentData().m_128471_("edd_squad_member"));

        leader.m_146870_();
        // With the leader gone the area stays blocked, so a new natural spawn is kept; after 600
        // ticks the block has lapsed and the next one is replaced again.
        assertFalse(spawn("zombie", 12, MobSpawnType.NATURAL).m_213877_());
        tick(600);
        assertTrue(spawn("zombie", 12, MobSpawnType.NATURAL).m_213877_());
    }

    @Test
    void badSquadFilesAreSkipped() throws Exception {
        startWithSquads(0, "{not json", "{\"leader\": \"minecraft:dragonfly\"}", SQUAD);
        // Neither the broken JSON nor the unknown leader id stops loading, and only the third file
        // is registered.
        assertEquals(1, SquadRegistry.getAll().size());
    }

    @Test
    void squadParticlesEveryTenthTickWhileTheLeaderLives() throws Exception {
        startWithSquads(2000, SQUAD);
        spawn("zombie", 10, MobSpawnType.NATURAL);
        DebugFlag.SHOW_SQUAD = true;
        tick(10);
        List<Integer> counts = level().particles.stream()
                .filter(p -> p.type() instanceof DustParticleOptions).map(ServerLevel.Particles::count).toList();
        // Ten ticks give exactly one draw: ten dust particles for the leader and six for each
        // member.
        assertEquals(List.of(10, 6, 6), counts);
        Mob leader = mobs().get(0);
        leader.m_21153_(0);
        tick(10);
        leader.m_21153_(20);
        tick(20);
        // Once the leader has been at zero, no more particles come even after it is set back to
        // 20, so the list keeps only the first three draws.
        assertEquals(3, level().particles.size());
    }

    @Test
    void spawnVisualizerDrawsEachCall() {
        Mob zombie = spawn("zombie", 10, MobSpawnType.COMMAND);
        BlockPos pos = new BlockPos(1, 2, 3);
        SpawnVisualizer.spawnAttempt(level(), pos);
        SpawnVisualizer.spawnSuccess(level(), pos);
        SpawnVisualizer.spawnBlocked(level(), pos);
        SpawnVisualizer.spawnEnhanceHighlight(level(), zombie, 3);
        SpawnVisualizer.spawnEnhanceHighlight(level(), zombie, 6);
        SpawnVisualizer.spawnEnhanceHighlight(level(), null, 3);
        SpawnVisualizer.spawnEnhanceHighlight(level(), zombie, 0);
        List<ServerLevel.Particles> drawn = level().particles;
        // Seven calls make five entries, since a null mob and level 0 draw nothing; levels 3 and 6
        // both draw 12, but with different particle types.
        assertEquals(List.of(5, 10, 8, 12, 12), drawn.stream().map(ServerLevel.Particles::count).toList());
        assertSame(ParticleTypes.f_123810_, drawn.get(0).type());
        // The attempt marker sits at the centre of the block, 1 + 0.5 on x.
        assertEquals(1.5, drawn.get(0).x());
        assertTrue(drawn.get(3).type() instanceof DustParticleOptions);
        assertSame(ParticleTypes.f_175827_, drawn.get(4).type());
    }
}
