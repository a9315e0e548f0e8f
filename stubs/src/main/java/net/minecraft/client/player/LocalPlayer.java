// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** This machine's view of a player: same id, inventory and place as its server player. */
public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.name);
        this.serverPlayer = serverPlayer;
        this.inventory = serverPlayer.m_150109_();
        setUUID(serverPlayer.m_20148_());
    }

    @Override
    public double m_20185_() { return serverPlayer.m_20185_(); }

    @Override
    public double m_20186_() { return serverPlayer.m_20186_(); }

    @Override
    public double m_20189_() { return serverPlayer.m_20189_(); }
}
