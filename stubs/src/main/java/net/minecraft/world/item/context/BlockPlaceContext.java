// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Placing against a block: the new block goes in the clicked cell if it is air, else beside the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.level, context.player, context.hand, context.stack, context.clickedPos, context.face);
        this.placePos = level.m_46859_(clickedPos) ? clickedPos : clickedPos.m_121945_(face);
    }

    @Override
    public BlockPos m_8083_() { return placePos; }
}
