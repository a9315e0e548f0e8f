// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    protected Level f_58857_;
    protected boolean f_58859_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.isValid(state)) throw new IllegalStateException("Invalid block entity " + getClass().getSimpleName() + " state at " + pos + ", got " + state);
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { return type; }

    public BlockPos m_58899_() { return f_58858_; }

    public BlockState m_58900_() { return blockState; }

    public Level m_58904_() { return f_58857_; }

    public void setLevel(Level level) { this.f_58857_ = level; }

    public void setBlockState(BlockState state) { this.blockState = state; }

    public void setRemoved() { this.f_58859_ = true; }

    public boolean isRemoved() { return f_58859_; }

    /**
     * Empty in this stub; Forge's version also reads the block entity's persistent data and
     * capabilities back from the tag.
     */
    public void m_142466_(CompoundTag tag) {
    }

    /**
     * Empty in this stub, so saveWithoutMetadata gives an empty tag; Forge's version writes the
     * persistent data and capabilities into it.
     */
    protected void m_183515_(CompoundTag tag) {
    }

    /** Host: the block entity's data as saved to disk. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public boolean m_7531_(int id, int param) { return false; }
}
