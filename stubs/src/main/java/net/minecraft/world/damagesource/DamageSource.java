// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/** A damage: its type (key and message id), the entity that caused it and the one that hit. */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final String msgId;
    private final Entity causing;
    private final Entity direct;

    public DamageSource(ResourceKey<DamageType> type, String msgId, Entity causing, Entity direct) {
        this.type = type;
        this.msgId = msgId;
        this.causing = causing;
        this.direct = direct;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) { return type == key; }

    public String m_19385_() { return msgId; }

    public Entity m_7639_() { return causing; }

    public Entity m_7640_() { return direct; }
}
