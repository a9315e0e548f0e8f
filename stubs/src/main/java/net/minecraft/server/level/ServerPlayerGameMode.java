// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** What a player does in the world: use items, use them on blocks, break blocks. */
public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public boolean m_9294_() { return gameType == GameType.SURVIVAL || gameType == GameType.ADVENTURE; }

    public GameType getGameModeForPlayer() { return gameType; }

    public void changeGameModeForPlayer(GameType type) {
        this.gameType = type;
        player.m_150110_().f_35937_ = type == GameType.CREATIVE;
    }

    /** Host: use the item held in the hand. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.f_19853_, player, hand);
        if (result.getObject() != stack) player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** Host: use the held item on a face of the block at pos (placing a block item beside it). */
    public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.m_41720_().useOn(new UseOnContext(player.f_19853_, player, hand, stack, pos, face));
    }

    /** Host: the share of the block at pos that one tick of digging with the held tool breaks. */
    public float destroyProgress(BlockPos pos) {
        BlockState state = player.f_19853_.m_8055_(pos);
        return state.m_60734_().m_5880_(state, player, player.f_19853_, pos);
    }

    /** Host: break the block at pos with the held tool; its drops fall where it stood. */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = (ServerLevel) player.f_19853_;
        BlockState state = level.m_8055_(pos);
        if (state.isAir()) return false;
        Block block = state.m_60734_();
        ItemStack tool = player.m_21205_();
        boolean harvest = block.canHarvestBlock(state, level, pos, player);
        if (harvest && gameType != GameType.CREATIVE) {
            List<ItemStack> drops = block.m_7381_(state, new LootContext.Builder(level).withParameter(LootContextParams.f_81463_, tool));
            for (ItemStack drop : drops) {
                level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
            }
            block.m_213646_(state, level, pos, tool, true);
        }
        return level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }
}
