// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL =
            new PacketDistributor<>(nothing -> ServerLifecycleHooks.getCurrentServer().getPlayers());
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF =
            new PacketDistributor<>(PacketDistributor::trackingAndSelf);

    /**
     * Forge picks the players that track the entity through the server's chunk tracking, whereas
     * this stub tests every player against a fixed TRACKING_RANGE with m_20280_.
     */
    private static final double TRACKING_RANGE = 64.0;

    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(List.copyOf(targets.apply(input.get())));
    }

    public PacketTarget noArg() {
        return new PacketTarget(List.copyOf(targets.apply(null)));
    }

    /** The players of the entity's level within the tracking range of it, and the entity itself if it is a player. */
    private static List<ServerPlayer> trackingAndSelf(Entity entity) {
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayers()) {
            if (player.f_19853_ == entity.f_19853_ && player.m_20280_(entity) <= TRACKING_RANGE * TRACKING_RANGE) {
                players.add(player);
            }
        }
        if (entity instanceof ServerPlayer self && !players.contains(self)) {
            players.add(self);
        }
        return players;
    }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
