/*
 * Loads squad definitions from the JSON files in the config folder's edd/squads directory into
 * SquadRegistry, replacing any squads registered before. A custom Gson deserializer resolves
 * entity ids through the Forge entity registry. Squads with no leader are skipped, and member
 * entries with no type are removed.
 */
package email.newyorker.edd.mobadjust;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import email.newyorker.edd.EDDMod;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class SquadLoader {

    /**
     * The adapter is registered for EntityType, so SquadStructure.leader and every Member.type are
     * read from id strings such as "minecraft:zombie".
     */
    private static final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(EntityType.class, (JsonDeserializer<EntityType<?>>) SquadLoader::deserializeEntityType)
            .create();

    private static EntityType<?> deserializeEntityType(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null yields null, which loadSquads then treats as a missing leader or as a member
        // entry to drop.
        if (json == null || json.isJsonNull()) return null;
        String entityId = json.getAsString();
        ResourceLocation location = new ResourceLocation(entityId);
        return ForgeRegistries.ENTITY_TYPES.getValue(location);
    }

    public static void loadSquads() {
        // Clearing first makes each call a full reload, so squads from deleted or broken files do
        // not stay registered.
        SquadRegistry.clear();

        File dir = new File(FMLPaths.CONFIGDIR.get().toFile(), "edd/squads");
        if (!dir.exists()) dir.mkdirs();

        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        // listFiles returns null when the path cannot be listed, for example when it is a plain
        // file.
        if (files == null) return;

        for (File file : files) {
            try (FileReader reader = new FileReader(file)) {
                SquadStructure squad = gson.fromJson(reader, SquadStructure.class);
                if (squad == null) {
                    EDDMod.LOGGER.warn("[SQUAD] Failed to parse squad file: {}", file.getName());
                    continue;
                }
                if (squad.leader == null) {
                    EDDMod.LOGGER.warn("[SQUAD] Leader type missing or invalid in {}", file.getName());
                    continue;
                }

                if (squad.members != null) {
                    // Invalid entries are pruned here, and spawnMembers still checks each entry
                    // again.
                    squad.members.removeIf(m -> m == null || m.type == null);
                }

                SquadRegistry.register(squad);
            } catch (Exception e) {
                EDDMod.LOGGER.warn("[SQUAD] EDD Failed loading squad: {}", file.getName());
            }
        }
    }
}
