// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class FlowingFluid extends Fluid {
    private final int tickDelay;

    public FlowingFluid(String label, int tickDelay) {
        super(label);
        this.tickDelay = tickDelay;
    }

    public FluidState m_76068_(boolean falling) { return new FluidState(this, true); }

    public int m_6718_(LevelReader level) { return tickDelay; }
}
