// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    int m_45524_(BlockPos pos, int skyDarken);

    boolean m_46859_(BlockPos pos);

    Holder<Biome> m_204166_(BlockPos pos);

    boolean m_45772_(AABB box);

    int m_151558_();

    int m_141937_();
}
