/*
 * Defines a small mushroom block and spreads it into chunks that players enter in one biome. On
 * each server-side player tick, the player's chunk is checked against Biomes.f_48151_ and against
 * infestedChunks. A new matching chunk is recorded first and then handed to
 * generateMushroomsInChunk, which scans random columns from the top down and places the block at
 * the first spot that passes its checks. Normal placement is decided separately by m_7898_, which
 * rejects everything in peaceful difficulty.
 */
package net.mcreator.evilreflections.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "evil_reflections", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DarkMushroomBlock extends Block {
	/**
	 * The box spans 4 to 12 on both horizontal axes and 0 to 5 vertically, so it sits centred in
	 * the cell; m_5940_ returns it for every state.
	 */
	protected static final VoxelShape SHAPE = Block.m_49796_(4, 0, 4, 12, 5, 12);
	private static final List<BlockPos> mushroomPositions = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Holds the chunks that have already had a generation pass. It is static, so it is shared by
	 * every level, and ChunkPos holds only x and z, so a chunk recorded in one dimension also
	 * blocks the same coordinates in another. Within this class, entries are only ever added.
	 */
	private static final List<ChunkPos> infestedChunks = Collections.synchronizedList(new ArrayList<>());

	public DarkMushroomBlock() {
		super(BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76365_).m_60910_().m_60966_()
				.m_60953_(s -> 3).m_60918_(SoundType.f_56711_));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		if (world instanceof Level level && level.m_46791_() == Difficulty.PEACEFUL)
			return false;
		BlockState blockstate = world.m_8055_(pos.m_7495_());
		// && binds tighter than ||, so the first two block types pass at any value of
		// m_45524_(pos, 0), while the other three pass only when it is below 15. For example, a
		// value of 15 over f_50493_ gives false, but the same value over f_50195_ gives true.
		return blockstate.m_60713_(Blocks.f_50195_) || blockstate.m_60713_(Blocks.f_50599_) || world.m_45524_(pos, 0) < 15
				&& (blockstate.m_60713_(Blocks.f_50493_) || blockstate.m_60713_(Blocks.f_50440_) || blockstate.m_60713_(Blocks.f_50546_));
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState neighborState, boolean moving) {
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
	}

	@Override
	public void m_6810_(BlockState blockstate, Level world, BlockPos pos, BlockState newState, boolean moving) {
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
	}

	@Override
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		return super.m_7381_(state, builder);
	}

	@Override
	public boolean m_6724_(BlockState state) {
		return true;
	}

	@Override
	public void m_213898_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
	}

	@Override
	public void m_214162_(BlockState state, Level world, BlockPos pos, RandomSource random) {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.player instanceof Player) {
			Player player = event.player;
			Level level = player.f_19853_;
			if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
				ChunkPos currentChunkPos = new ChunkPos(player.m_20183_());
				// The chunk is added before generation starts, so a later tick in the same chunk
				// finds it in the list and does not generate again.
				if (level.m_204166_(player.m_20183_()).m_203565_(Biomes.f_48151_) && !infestedChunks.contains(currentChunkPos)) {
					synchronized (infestedChunks) {
						infestedChunks.add(currentChunkPos);
					}
					generateMushroomsInChunk(serverLevel, currentChunkPos, player.m_217043_());
				}
			}
		}
	}

	private static void generateMushroomsInChunk(ServerLevel level, ChunkPos chunkPos, RandomSource random) {
		// Each of the 15 attempts picks a random column inside the chunk (offsets 0 to 15 from its
		// base x and z) and walks y down from m_151558_() - 1 to just above m_141937_(). A spot
		// qualifies when m_46859_ holds for it, the block above passes m_60783_ toward
		// Direction.DOWN, the block below is one of five listed types, and m_45524_ is under 15.
		// The break fires only after a placement, so a column that fails the lower checks keeps
		// scanning further down, and a column with no match places nothing.
		int generationAttempts = 15;
		for (int i = 0; i < generationAttempts; i++) {
			int x = chunkPos.m_45604_() + random.m_188503_(16);
			int z = chunkPos.m_45605_() + random.m_188503_(16);
			for (int y = level.m_151558_() - 1; y > level.m_141937_(); y--) {
				BlockPos position = new BlockPos(x, y, z);
				if (level.m_46859_(position) && level.m_8055_(position.m_7494_()).m_60783_(level, position.m_7494_(), Direction.DOWN)) {
					BlockState stateBelow = level.m_8055_(position.m_7495_());
					if ((stateBelow.m_60713_(Blocks.f_50493_) || stateBelow.m_60713_(Blocks.f_50440_) || stateBelow.m_60713_(Blocks.f_50195_)
							|| stateBelow.m_60713_(Blocks.f_50069_) || stateBelow.m_60713_(Blocks.f_49994_)) && level.m_45524_(position, 0) < 15) {
						// Flag 2 is passed to m_7731_, and the placement goes straight into the
						// level without consulting m_7898_.
						level.m_7731_(position, EvilReflectionsMod.DARK_MUSHROOM.get().m_49966_(), 2);
						break;
					}
				}
			}
		}
	}
}
