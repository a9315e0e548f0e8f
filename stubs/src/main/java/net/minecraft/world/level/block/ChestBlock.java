// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A single chest facing one of four ways. */
public class ChestBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_51478_ = BlockStateProperties.HORIZONTAL_FACING;
    protected final Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType;

    /**
     * No placement rule or ticker is overridden, so a placed chest takes the default facing rather
     * than facing the placer, and its lid never animates.
     */
    public ChestBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> type) {
        super(properties);
        this.blockEntityType = type;
    }

    /**
     * Only facing is defined; the real chest also has its single-or-double type and waterlogged
     * properties.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51478_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChestBlockEntity(blockEntityType.get(), pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }

    /** Chests here never join into double chests, so the result is the single chest at pos, if any. */
    public DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> m_5641_(BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        BlockEntity be = level.m_7702_(pos);
        ChestBlockEntity chest = be instanceof ChestBlockEntity c ? c : null;
        return new DoubleBlockCombiner.NeighborCombineResult<ChestBlockEntity>() {
            public <T> T m_5649_(DoubleBlockCombiner.Combiner<? super ChestBlockEntity, T> combiner) {
                return chest == null ? combiner.m_6502_() : combiner.acceptSingle(chest);
            }
        };
    }

    public static DoubleBlockCombiner.Combiner<ChestBlockEntity, Float2FloatFunction> m_51517_(LidBlockEntity lid) {
        return new DoubleBlockCombiner.Combiner<>() {
            public Float2FloatFunction acceptDouble(ChestBlockEntity first, ChestBlockEntity second) {
                return partial -> Math.max(first.m_6683_(partial), second.m_6683_(partial));
            }

            public Float2FloatFunction acceptSingle(ChestBlockEntity single) { return single::m_6683_; }

            public Float2FloatFunction m_6502_() { return lid::m_6683_; }
        };
    }
}
