// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, UUID and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {

    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Component m_5446_() {
        return type.m_20676_();
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID id) {
        this.uuid = id;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Moves to the middle of the block's floor. */
    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        // The rotation arguments are ignored here.
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public AABB m_20191_() {
        // Every entity gets a 0.6 by 1.8 box here, where Minecraft sizes it from the entity type.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public void m_8119_() {
        f_19797_++;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
