// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer.blockentity;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Plain: the light handed in is kept, for a single or a double block alike. */
public class BrightnessCombiner<S extends BlockEntity> implements DoubleBlockCombiner.Combiner<S, Int2IntFunction> {
    @Override
    public Int2IntFunction acceptDouble(S first, S second) {
        return light -> light;
    }

    @Override
    public Int2IntFunction acceptSingle(S single) {
        return light -> light;
    }

    @Override
    public Int2IntFunction m_6502_() {
        return light -> light;
    }
}
