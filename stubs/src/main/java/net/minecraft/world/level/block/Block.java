// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    private static final VoxelShape FULL = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.create();
        this.defaultState = f_49792_.m_61090_();
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16));
    }

    public static int m_49956_(BlockState state) { return state == null ? 0 : state.getId(); }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) { this.defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    @Override
    public Item m_5456_() { return BlockItem.byBlock(this); }

    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    public FluidState m_5888_(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        return state;
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    public boolean m_6724_(BlockState state) { return false; }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return FULL; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** The loot table's drops; no loot tables are loaded, so there are none. */
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) { return Collections.emptyList(); }

    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
    }

    /** Forge: a block that needs the correct tool is harvested only with a pickaxe. */
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        return !properties.requiresCorrectTool || player.m_21205_().m_41720_() instanceof PickaxeItem;
    }

    /** Share of the block broken per tick: 1 / hardness / 30, or / 100 when it can't be harvested. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // The player's dig speed is left out, so a tool matters only through the 30 or 100 divisor
        // (hardness 1.5, harvestable: 1/1.5/30, 45 ticks); hardness 0 gives 1, where the real
        // division gives infinity.
        float hardness = properties.destroyTime;
        if (hardness < 0) return 0.0F;
        if (hardness == 0) return 1.0F;
        return 1.0F / hardness / (canHarvestBlock(state, level, pos, player) ? 30 : 100);
    }

    @Override
    public String toString() {
        // The real block prints as Block{key}; this one prints the bare key, or the class's simple
        // name when unregistered.
        var key = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }
}
