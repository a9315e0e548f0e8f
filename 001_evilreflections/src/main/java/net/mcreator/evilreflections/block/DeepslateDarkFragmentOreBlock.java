/*
 * Defines an ore block that carries a block entity, can hold water, renders with
 * RenderShape.INVISIBLE, and is also seeded into the world at runtime. A static player-tick
 * handler occasionally samples a point near a player and, when that point is block f_152550_,
 * grows a small cluster of this ore around it. Harvesting needs a pickaxe of at least diamond
 * level, and mining speed scales with tier, efficiency and one effect. Loot is either the block
 * itself, or raw fragments plus one random extra item.
 */
package net.mcreator.evilreflections.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "evil_reflections")
public class DeepslateDarkFragmentOreBlock extends Block implements EntityBlock, SimpleWaterloggedBlock {
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public DeepslateDarkFragmentOreBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(3F, 6F).m_60999_().m_60955_()
				.m_60924_((state, getter, pos) -> false).m_60918_(SoundType.f_154677_));
		// The default state has WATERLOGGED false. The property is registered in m_7926_, which is
		// what lets the state carry it at all.
		m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(WATERLOGGED);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
		// The block is placed waterlogged only when the fluid at the target position is exactly
		// Fluids.f_76193_; any other fluid, or none, gives false.
		return this.m_49966_().m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
		if (state.m_61143_(WATERLOGGED)) {
			// While waterlogged, every neighbour update schedules a tick for the held fluid, using
			// that fluid's own delay from m_6718_.
			level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
		}
		return super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.player.f_19853_.f_46443_) {
			Level level = event.player.f_19853_;
			// This runs only when f_46443_ is false, in the END phase, with a 0.005 chance per
			// player tick, and only in the level keyed Level.f_46428_.
			if (level.m_213780_().m_188501_() < 0.005 && level.m_46472_() == Level.f_46428_) {
				// The sample point lies within -16 to +15 of the player on x and z, while y is 0
				// down to -63 regardless of the player's height.
				int x = event.player.m_20183_().m_123341_() + level.m_213780_().m_188503_(32) - 16;
				int z = event.player.m_20183_().m_123343_() + level.m_213780_().m_188503_(32) - 16;
				int y = -level.m_213780_().m_188503_(64);
				BlockPos pos = new BlockPos(x, y, z);
				if (level.m_8055_(pos).m_60713_(Blocks.f_152550_)) {
					generateOreCluster(level, pos);
				}
			}
		}
	}

	/**
	 * Visits the 27 cells of the 3x3x3 cube around center, centre included. Each cell gets a 6%
	 * chance and is converted only if it is still f_152550_. maxOres is 5 to 7 and is checked
	 * before each cell. On average only about 1.6 cells convert (27 x 0.06), so the cap rarely
	 * stops the loop. Each placement uses flag 3.
	 */
	private static void generateOreCluster(Level level, BlockPos center) {
		int oresGenerated = 0;
		int maxOres = 5 + level.m_213780_().m_188503_(3);
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				for (int dz = -1; dz <= 1; dz++) {
					if (oresGenerated >= maxOres)
						return;
					if (level.m_213780_().m_188501_() < 0.06) {
						BlockPos pos = center.m_7918_(dx, dy, dz);
						if (level.m_8055_(pos).m_60713_(Blocks.f_152550_)) {
							level.m_7731_(pos, EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE.get().m_49966_(), 3);
							oresGenerated++;
						}
					}
				}
			}
		}
	}

	@Override
	public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
		// Only a PickaxeItem taken from m_36056_() whose tier level is at least diamond's counts;
		// anything else returns false.
		if (!(player.m_150109_().m_36056_().m_41720_() instanceof PickaxeItem tieredItem))
			return false;
		return tieredItem.m_43314_().m_6604_() >= Tiers.DIAMOND.m_6604_();
	}

	@Override
	public float m_5880_(BlockState state, Player player, BlockGetter worldIn, BlockPos pos) {
		// Starts from the inherited speed and multiplies in up to three factors. For example, a
		// pickaxe one level above diamond gives 1.5, efficiency 3 gives 1.6, and f_19598_ at
		// amplifier 1 gives 1.4, for 3.36 times the base in total. A pickaxe below diamond level
		// skips only the tier factor.
		float baseSpeed = super.m_5880_(state, player, worldIn, pos);
		ItemStack heldItem = player.m_21205_();
		if (heldItem.m_41720_() instanceof PickaxeItem pickaxe) {
			int harvestLevel = pickaxe.m_43314_().m_6604_();
			if (harvestLevel >= Tiers.DIAMOND.m_6604_()) {
				baseSpeed *= 1.0f + (harvestLevel - Tiers.DIAMOND.m_6604_()) * 0.5f;
			}
			int efficiencyLevel = heldItem.getEnchantmentLevel(Enchantments.f_44984_);
			if (efficiencyLevel > 0) {
				baseSpeed *= 1.0f + efficiencyLevel * 0.2f;
			}
		}
		if (player.m_21023_(MobEffects.f_19598_)) {
			int amplifier = player.m_21124_(MobEffects.f_19598_).m_19564_();
			baseSpeed *= 1.0f + (amplifier + 1) * 0.2f;
		}
		return baseSpeed;
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		List<ItemStack> drops = new ArrayList<>();
		ItemStack tool = builder.m_78970_(LootContextParams.f_81463_);
		// A tool with enchantment f_44985_ short-circuits to a single item of this block, with no
		// fortune roll and no extra drop.
		if (tool != null && tool.getEnchantmentLevel(Enchantments.f_44985_) > 0) {
			drops.add(new ItemStack(this));
			return drops;
		}
		int fortune = 0;
		if (tool != null) {
			fortune = tool.getEnchantmentLevel(Enchantments.f_44987_);
		}
		// Fortune level f widens the fragment count to the range 1 to f+1, so fortune 3 gives 1 to
		// 4 and fortune 0 always gives 1.
		int count = 1 + (fortune > 0 ? new Random().nextInt(fortune + 1) : 0);
		drops.add(new ItemStack(EvilReflectionsMod.RAW_DARK_FRAGMENT.get(), count));
		RandomSource random = RandomSource.m_216327_();
		float chance = random.m_188501_();
		ItemStack additionalDrop;
		// One roll picks the extra item: below 0.4 is 40%, up to 0.7 is 30%, up to 0.9 is 20%, up
		// to 0.95 is 5%, and the remainder is 5%.
		if (chance < 0.4f) {
			additionalDrop = new ItemStack(Items.f_42416_);
		} else if (chance < 0.7f) {
			additionalDrop = new ItemStack(Items.f_42417_);
		} else if (chance < 0.9f) {
			additionalDrop = new ItemStack(Items.f_42415_);
		} else if (chance < 0.95f) {
			additionalDrop = new ItemStack(Items.f_42616_);
		} else {
			additionalDrop = new ItemStack(Items.f_42418_);
		}
		// The extra item's count uses the same 1 to fortune+1 range but a separate roll, so it can
		// differ from the fragment count.
		int additionalCount = 1 + random.m_188503_(fortune + 1);
		additionalDrop.m_41764_(additionalCount);
		drops.add(additionalDrop);
		return drops;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new DeepslateDarkFragmentOreBlockEntity(pos, state);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.INVISIBLE;
	}

	@Override
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		super.m_214162_(state, level, pos, random);
		// Looks for the nearest player within 4.0 of pos's integer coordinates. When one is found,
		// five particles spawn at random points inside the block cell, each with velocity (0,
		// 0.05, 0).
		Player player = level.m_45924_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 4.0, false);
		if (player != null) {
			for (int i = 0; i < 5; ++i) {
				double x = pos.m_123341_() + random.m_188500_();
				double y = pos.m_123342_() + random.m_188500_();
				double z = pos.m_123343_() + random.m_188500_();
				level.m_7106_(ParticleTypes.f_123755_, x, y, z, 0, 0.05, 0);
			}
		}
	}
}
