// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The single-player server: its overworld, its players, and the tick loop. */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final List<ServerPlayer> players = new ArrayList<>();

    /** Host: start a server and its client; the previous one, if any, stops. */
    public static MinecraftServer start() {
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        Minecraft.m_91087_().reset(new ClientLevel());
        return server;
    }

    public void stop() {
        if (ServerLifecycleHooks.getCurrentServer() == this) ServerLifecycleHooks.setCurrentServer(null);
    }

    public ServerLevel overworld() { return overworld; }

    public List<ServerPlayer> getPlayers() { return List.copyOf(players); }

    /** Host: a player joins at (0.5, 64, 0.5) with its client; the first one is this machine's player. */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.m_6034_(0.5, 64, 0.5);
        players.add(player);
        overworld.m_7967_(player);
        Minecraft minecraft = Minecraft.m_91087_();
        player.client = new LocalPlayer(minecraft.level, player);
        if (minecraft.f_91074_ == null) minecraft.f_91074_ = player.client;
        return player;
    }

    /** Host: the player leaves. */
    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        if (Minecraft.m_91087_().f_91074_ == player.client) Minecraft.m_91087_().f_91074_ = null;
    }

    /** Host: the player dies. */
    public void kill(ServerPlayer player) {
        player.m_21153_(0);
        player.m_6667_(overworld.m_269111_().generic());
    }

    /** Host: the player comes back at the spawn point. */
    public void respawn(ServerPlayer player) {
        player.revive();
        player.m_6034_(0.5, 64, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    /** Host: run n server ticks. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) tickServer();
    }

    private void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, overworld));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        overworld.gameTime++;
        overworld.dayTime++;
    }
}
