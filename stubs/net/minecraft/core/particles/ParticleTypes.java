// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: the four the mod draws.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123810_ = new ParticleOptions() { };
    public static final ParticleOptions f_123746_ = new ParticleOptions() { };
    public static final ParticleOptions f_123762_ = new ParticleOptions() { };
    public static final ParticleOptions f_175827_ = new ParticleOptions() { };
}
