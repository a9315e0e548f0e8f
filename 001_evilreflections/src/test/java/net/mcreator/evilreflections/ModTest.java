package net.mcreator.evilreflections;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * The mod loaded on a client the way the host loads it, and a fresh single-player server with
 * one player standing at (0.5, 64, 0.5) on day 0.
 */
public abstract class ModTest {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startServer() {
        ModLoader.load(Dist.CLIENT);
        server = MinecraftServer.start();
        level = server.overworld();
        player = server.addPlayer("Player");
        EvilReflectionsMod.getNetwork().deliveries.clear();
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    protected void hold(ItemLike item, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    }

    protected void set(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    /** Uses the held item on pos: a block item is placed there. */
    protected void place(BlockPos pos) {
        player.f_8941_.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
    }

    protected <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> !e.m_213877_()).toList();
    }
}
