// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** A bolt that lives a couple of ticks and is then discarded. */
public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;
    private ServerPlayer cause;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }

    public void m_20879_(ServerPlayer cause) { this.cause = cause; }

    public ServerPlayer getCause() { return cause; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--life < 0) m_146870_();
    }
}
