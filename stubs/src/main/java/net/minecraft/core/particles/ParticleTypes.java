// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.core.particles;

/**
 * Unregistered here; Minecraft registers each type in its particle registry.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("f_123755_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
    public static final SimpleParticleType f_123792_ = new SimpleParticleType("f_123792_");
    public static final SimpleParticleType f_123799_ = new SimpleParticleType("f_123799_");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("f_123809_");
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
}
