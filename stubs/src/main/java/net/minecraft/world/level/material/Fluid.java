// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.material;

public class Fluid {
    private final String label;

    public Fluid(String label) { this.label = label; }

    public FluidState defaultFluidState() { return new FluidState(this, true); }

    @Override
    public String toString() { return label; }
}
