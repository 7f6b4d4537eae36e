// Stand-in for Minecraft's net.minecraft.world.level.StructureManager: structures placed by hand.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {

    private final ServerLevel level;
    private final List<StructureStart> starts = new ArrayList<>();

    public StructureManager(ServerLevel level) {
        this.level = level;
    }

    /** In place of world generation: a structure of this id whose one piece fills the box min..max. */
    public void place(String id, BlockPos min, BlockPos max) {
        Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);
        Structure structure = registry.m_7745_(new ResourceLocation(id));
        if (structure == null) structure = registry.register(id, new Structure());
        starts.add(new StructureStart(structure, min, max));
    }

    /** The structures whose box reaches the position's chunk, each with that chunk as its reference. */
    public Map<Structure, LongSet> m_220522_(BlockPos pos) {
        Map<Structure, LongSet> found = new HashMap<>();
        for (StructureStart start : starts) {
            if (start.holds(pos, true)) {
                found.computeIfAbsent(start.structure(), s -> new LongOpenHashSet())
                        .add((long) (pos.m_123343_() >> 4) << 32 | (pos.m_123341_() >> 4) & 0xFFFFFFFFL);
            }
        }
        return found;
    }

    /** The start of that structure with a piece at the position, else the invalid start. */
    public StructureStart m_220524_(BlockPos pos, Structure structure) {
        return starts.stream().filter(s -> s.structure() == structure && s.holds(pos, false))
                .findFirst().orElse(StructureStart.f_73561_);
    }
}
