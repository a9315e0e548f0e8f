// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.damagesource;

public class DamageType {
    public final String msgId;

    public DamageType(String msgId) { this.msgId = msgId; }
}
