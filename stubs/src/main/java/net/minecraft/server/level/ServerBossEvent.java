// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar: the players who see it, its progress and visibility. */
public class ServerBossEvent extends BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();
    public final Component name;
    public float progress = 1.0F;
    public boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
    }

    /** The player's client is shown this bar (it keeps it in its bossBars), or stops showing it. */
    public void m_6543_(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
        if (!player.bossBars.contains(this)) player.bossBars.add(this);
    }

    public void m_6539_(ServerPlayer player) {
        players.remove(player);
        player.bossBars.remove(this);
    }

    public void m_7706_() {
        for (ServerPlayer player : List.copyOf(players)) m_6539_(player);
    }

    public Collection<ServerPlayer> m_8324_() { return List.copyOf(players); }

    public void m_142711_(float progress) { this.progress = progress; }

    public void m_8321_(boolean visible) { this.visible = visible; }
}
