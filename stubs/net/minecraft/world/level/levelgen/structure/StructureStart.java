// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.StructureStart: one piece, a box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public class StructureStart {

    public static final StructureStart f_73561_ = new StructureStart(null, null, null);

    private final Structure structure;
    private final BlockPos min;
    private final BlockPos max;

    public StructureStart(Structure structure, BlockPos min, BlockPos max) {
        this.structure = structure;
        this.min = min;
        this.max = max;
    }

    /**
     * Valid when a structure is set; Minecraft's isValid checks for a non-empty piece list
     * instead.
     */
    public boolean m_73603_() {
        return structure != null;
    }

    public Structure structure() {
        return structure;
    }

    /** Whether the box (both corners included) holds the position, or only reaches its chunk. */
    public boolean holds(BlockPos pos, boolean wholeChunk) {
        int shift = wholeChunk ? 4 : 0;
        return within(pos.m_123341_(), min.m_123341_(), max.m_123341_(), shift)
                && within(pos.m_123343_(), min.m_123343_(), max.m_123343_(), shift)
                && (wholeChunk || within(pos.m_123342_(), min.m_123342_(), max.m_123342_(), 0));
    }

    private static boolean within(int value, int low, int high, int shift) {
        return low >> shift <= value >> shift && value >> shift <= high >> shift;
    }
}
