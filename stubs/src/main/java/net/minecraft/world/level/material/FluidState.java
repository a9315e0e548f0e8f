// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid type;
    public final boolean source;

    public FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid m_76152_() { return type; }

    public boolean isEmpty() { return type == Fluids.EMPTY; }
}
