// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A chest's 27 slots and its openers. */
public class ChestBlockEntity extends BlockEntity implements LidBlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    private int openCount;

    public ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() { return items.length; }

    public ItemStack m_8020_(int slot) { return items[slot]; }

    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    public void m_5856_(Player player) {
        if (!f_58859_ && !player.m_5833_()) m_142151_(f_58857_, f_58858_, m_58900_(), openCount, ++openCount);
    }

    public void m_5785_(Player player) {
        if (!f_58859_ && !player.m_5833_()) m_142151_(f_58857_, f_58858_, m_58900_(), openCount, --openCount);
    }

    protected void m_142151_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
    }

    /**
     * partialTicks is ignored and the lid snaps between 0 and 1; the real chest eases it through
     * the values in between.
     */
    @Override
    public float m_6683_(float partialTicks) { return openCount > 0 ? 1.0F : 0.0F; }
}
