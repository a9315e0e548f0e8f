/*
 * An ore block with its own block entity, a WATERLOGGED state and an invisible render shape, which
 * spreads itself near players. At the end of each player tick, when the level's f_46443_ flag is
 * false and the level is f_46428_, there is a 1-in-1000 chance to pick a nearby low position. If
 * that position holds f_50069_, a small cluster is seeded there. Harvesting needs a pickaxe of at
 * least diamond tier, and mining speed scales with tier, an enchantment level and an effect
 * amplifier. Drops are raw dark fragments plus a random bonus item, or the block itself under Silk
 * Touch, and m_214162_ emits particles when a player is near.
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
public class DarkFragmentOreBlock extends Block implements EntityBlock, SimpleWaterloggedBlock {
    /**
     * m_7926_ must add this property before the constructor's default state can set it.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public DarkFragmentOreBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60913_(3F, 3F)
                .m_60999_()
                .m_60955_()
                .m_60924_((state, getter, pos) -> false)
                .m_60918_(SoundType.f_56742_));
        // The default state starts with WATERLOGGED false; m_5573_ sets the real value at
        // placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WATERLOGGED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
        // WATERLOGGED is true only when the fluid already at the target position is of type
        // f_76193_.
        return this.m_49966_().m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged state reports f_76193_'s fluid state, so the block behaves as holding that
        // fluid.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // While waterlogged, every neighbour update schedules a tick for the held fluid,
            // delayed by that fluid's m_6718_ value for this level.
            level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs for every player once per tick, in the END phase only, and only when the level's
        // f_46443_ flag is false.
        if (event.phase == TickEvent.Phase.END && !event.player.f_19853_.f_46443_) {
            Level level = event.player.f_19853_;

            // A random float below 0.001 gives about one attempt per 1000 player ticks.
            if (level.m_213780_().m_188501_() < 0.001 && level.m_46472_() == Level.f_46428_) {
                // nextInt(32) - 16 spans -16 to 15, so x and z fall in a 32 by 32 square around
                // the player, while y runs from 2 to 8 whatever the player's height.
                int x = event.player.m_20183_().m_123341_() + level.m_213780_().m_188503_(32) - 16;
                int z = event.player.m_20183_().m_123343_() + level.m_213780_().m_188503_(32) - 16;
                int y = 2 + level.m_213780_().m_188503_(7);

                BlockPos pos = new BlockPos(x, y, z);
                // A cluster is seeded only if the chosen block is f_50069_.
                if (level.m_8055_(pos).m_60713_(Blocks.f_50069_)) {
                    generateOreCluster(level, pos);
                }
            }
        }
    }

    private static void generateOreCluster(Level level, BlockPos center) {
        int oresGenerated = 0;
        // Caps the cluster at 3 to 5 blocks.
        int maxOres = 3 + level.m_213780_().m_188503_(3);

        // Walks the 27 positions of the 3x3x3 cube, centre included. Each position gets a 2% roll
        // and is replaced only if it is f_50069_, so about 0.54 blocks are expected before the
        // stone check, usually far fewer than maxOres.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // A return rather than a break, so reaching the cap ends all three loops at
                    // once.
                    if (oresGenerated >= maxOres)
                        return;

                    if (level.m_213780_().m_188501_() < 0.02) {
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        if (level.m_8055_(pos).m_60713_(Blocks.f_50069_)) {
                            level.m_7731_(pos, EvilReflectionsMod.DARK_FRAGMENT_ORE.get().m_49966_(), 3);
                            oresGenerated++;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
        // Only a PickaxeItem in the m_36056_ stack counts, and its tier level must be at least
        // Tiers.DIAMOND's; any other item makes the block unharvestable.
        if (player.m_150109_().m_36056_().m_41720_() instanceof PickaxeItem tieredItem) {
            return tieredItem.m_43314_().m_6604_() >= Tiers.DIAMOND.m_6604_();
        }
        return false;
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter worldIn, BlockPos pos) {
        // Starts from the parent's speed and multiplies it in up to three independent steps.
        float baseSpeed = super.m_5880_(state, player, worldIn, pos);
        ItemStack heldItem = player.m_21205_();

        if (heldItem.m_41720_() instanceof PickaxeItem pickaxe) {
            int harvestLevel = pickaxe.m_43314_().m_6604_();
            if (harvestLevel >= Tiers.DIAMOND.m_6604_()) {
                // Each tier level above diamond adds 50%: one level above gives 1.5x, and diamond
                // itself gives 1.0x. Lower tiers skip this step.
                baseSpeed *= 1.0F + (harvestLevel - Tiers.DIAMOND.m_6604_()) * 0.5F;
            }

            int efficiencyLevel = heldItem.getEnchantmentLevel(Enchantments.f_44984_);
            if (efficiencyLevel > 0) {
                // Each level of f_44984_ adds 20%, so level 3 gives 1.6x; this is checked only
                // when the held item is a PickaxeItem.
                baseSpeed *= 1.0F + (efficiencyLevel * 0.2F);
            }
        }
        if (player.m_21023_(MobEffects.f_19598_)) {
            int amplifier = player.m_21124_(MobEffects.f_19598_).m_19564_();
            // Amplifier 0 gives 1.2x and amplifier 1 gives 1.4x, applied with or without a
            // pickaxe.
            baseSpeed *= 1.0F + (amplifier + 1) * 0.2F;
        }

        return baseSpeed;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();

        ItemStack tool = builder.m_78970_(LootContextParams.f_81463_);
        // With Silk Touch, only the block itself drops: no fragments and no bonus item.
        if (tool != null && tool.getEnchantmentLevel(Enchantments.f_44985_) > 0) { // Silk Touch
            drops.add(new ItemStack(this));
            return drops;
        }

        int fortune = 0;
        if (tool != null) {
            fortune = tool.getEnchantmentLevel(Enchantments.f_44987_);
        }

        // With fortune f above 0 the count is 1 plus a value from 0 to f, so fortune 2 gives 1 to
        // 3; without fortune it is always 1.
        int count = 1 + (fortune > 0 ? new Random().nextInt(fortune + 1) : 0);

        drops.add(new ItemStack(EvilReflectionsMod.RAW_DARK_FRAGMENT.get(), count));
        RandomSource random = RandomSource.m_216327_();
        // One roll picks the bonus item: below 0.4 iron (40%), then gold 30%, diamond 20%, emerald
        // 5% and netherite 5%.
        float chance = random.m_188501_();
        ItemStack additionalDrop;

        if (chance < 0.4f) {
            additionalDrop = new ItemStack(Items.f_42416_); // Iron
        } else if (chance < 0.7f) {
            additionalDrop = new ItemStack(Items.f_42417_); // Gold
        } else if (chance < 0.9f) {
            additionalDrop = new ItemStack(Items.f_42415_); // Diamond
        } else if (chance < 0.95f) {
            additionalDrop = new ItemStack(Items.f_42616_); // Emerald
        } else {
            additionalDrop = new ItemStack(Items.f_42418_); // Netherite
        }

        // The bonus count runs from 1 to fortune + 1, so fortune 0 gives exactly 1; a bonus item
        // is added on every break without Silk Touch.
        int additionalCount = 1 + random.m_188503_(fortune + 1);
        additionalDrop.m_41764_(additionalCount);
        drops.add(additionalDrop);

        return drops;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DarkFragmentOreBlockEntity(pos, state);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public RenderShape m_7514_(BlockState state) {
        // INVISIBLE means the block's own model is not drawn.
        return RenderShape.INVISIBLE;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.m_214162_(state, level, pos, random);

        // m_45924_ is queried around the block position with range 4.0; if it finds no player,
        // nothing is spawned.
        Player player = level.m_45924_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 4.0D, false);

        if (player != null) {
            for (int i = 0; i < 5; i++) {
                double x = pos.m_123341_() + random.m_188500_();
                double y = pos.m_123342_() + random.m_188500_();
                double z = pos.m_123343_() + random.m_188500_();
                // Five f_123755_ particles at random points inside the block, each with y velocity
                // 0.05.
                level.m_7106_(ParticleTypes.f_123755_, x, y, z, 0, 0.05, 0);
            }
        }
    }
}
