// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block;

public class DoubleBlockCombiner {
    public interface Combiner<S, T> {
        T acceptDouble(S first, S second);

        T acceptSingle(S single);

        T m_6502_();
    }

    public interface NeighborCombineResult<S> {
        <T> T m_5649_(Combiner<? super S, T> combiner);
    }
}
