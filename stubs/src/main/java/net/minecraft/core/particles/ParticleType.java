// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String label;

    public ParticleType(String label) { this.label = label; }

    @Override
    public String toString() { return label; }
}
