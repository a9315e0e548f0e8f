/*
 * A chest block backed by DarkChestBlockEntity. Placement is refused next to another
 * DarkChestBlock, and a Player who places it has their UUID handed to the block entity. Removal on
 * a ServerLevel throws a particle burst before the parent removal runs. The ticker returned for
 * DARK_CHEST_ENTITY forwards every tick to DarkChestBlockEntity.tick, which later uses the stored
 * UUID to move items out. When the parent yields no drops, the block drops itself.
 */
package net.mcreator.evilreflections.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;

public class DarkChestBlock extends ChestBlock {
    public DarkChestBlock() {
        // The block entity type is passed as a supplier, DARK_CHEST_ENTITY::get, rather than the
        // type itself, so the registry object is read only when the parent asks for it.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                        .m_60978_(2.5F)
                        .m_60918_(SoundType.f_56736_)
                        .m_60955_()
                        .m_60953_(state -> 3),
                EvilReflectionsMod.DARK_CHEST_ENTITY::get);
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Falls back to a single item of this block only when the parent's list is empty; a
        // non-empty parent result is returned untouched, so the chest never drops both.
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing comes from the context's direction passed through m_122424_ and is stored in
        // f_51478_ on the default state below.
        Direction direction = context.m_8125_().m_122424_();
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // Check if there's already a dark chest adjacent to this position
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            // Only the four horizontal neighbours are checked, so a dark chest directly above or
            // below does not stop placement; a DarkChestBlock to the east, for example, makes this
            // return null.
            BlockPos neighborPos = pos.m_121945_(dir);
            BlockState neighborState = level.m_8055_(neighborPos);

            // If there's already a dark chest, return null to prevent placement
            if (neighborState.m_60734_() instanceof DarkChestBlock) {
                return null;
            }
        }

        // Reached only when no horizontal neighbour is a DarkChestBlock.
        return this.m_49966_().m_61124_(f_51478_, direction);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed chest gets its own DarkChestBlockEntity, which holds the placer UUID and the
        // transfer counter used by tick.
        return new DarkChestBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker comes back only when the requested type is the same object as
        // DARK_CHEST_ENTITY, which makes the cast to DarkChestBlockEntity valid; other types get
        // null and are not ticked.
        return createTickerHelper(type, EvilReflectionsMod.DARK_CHEST_ENTITY.get(),
        		(tickLevel, tickPos, tickState, tickEntity) -> DarkChestBlockEntity.tick(tickLevel, tickPos, tickState, (DarkChestBlockEntity) tickEntity));
    }

    @Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(
            BlockEntityType<A> typeA, BlockEntityType<E> typeB, BlockEntityTicker<? super E> ticker) {
        // Reference equality on the two types decides; the unchecked cast holds only because equal
        // types mean A and E are the same.
        return typeA == typeB ? (BlockEntityTicker<A>) ticker : null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // The UUID is set only for Player placers whose position holds a DarkChestBlockEntity; any
        // other placer, or null, leaves it null, and tick then finds no one to move items to.
        if (placer instanceof Player) {
            Player player = (Player) placer;
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof DarkChestBlockEntity) {
                ((DarkChestBlockEntity) blockEntity).setPlacerUUID(player.m_20148_());
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // The burst is skipped when state.m_60713_ accepts newState's block, and it is spawned
        // only on a ServerLevel.
        if (!state.m_60713_(newState.m_60734_())) {
            if (worldIn instanceof ServerLevel) {
                ServerLevel serverWorld = (ServerLevel) worldIn;
                RandomSource random = serverWorld.m_213780_();
                // Twenty rounds, each picking one random point inside the block's unit cube and
                // sending two particles there: an f_123755_ with speed 0, and a block particle
                // built from f_50705_'s default state with speed 0.15.
                for (int i = 0; i < 20; ++i) {
                    double x = pos.m_123341_() + random.m_188500_();
                    double y = pos.m_123342_() + random.m_188500_();
                    double z = pos.m_123343_() + random.m_188500_();
                    serverWorld.m_8767_(
                            ParticleTypes.f_123755_,
                            x, y, z,
                            1,
                            0, 0, 0,
                            0.0
                    );
                    serverWorld.m_8767_(
                            new BlockParticleOption(
                                    ParticleTypes.f_123794_,
                                    Blocks.f_50705_.m_49966_()
                            ),
                            x, y, z,
                            1,
                            0, 0, 0,
                            0.15
                    );
                }
            }
        }

        // The parent removal runs last, after the particles, whether or not the burst ran.
        super.m_6810_(state, worldIn, pos, newState, isMoving);
    }
}
