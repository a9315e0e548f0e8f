// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269548_() { return new DamageSource(DamageTypes.LIGHTNING_BOLT, "lightningBolt", null, null); }

    public DamageSource generic() { return new DamageSource(DamageTypes.GENERIC, "generic", null, null); }

    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, "player", player, player); }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, "mob", mob, mob); }

    /** Host: a damage of any kind, e.g. one the mod names. */
    public DamageSource of(ResourceKey<DamageType> type, String msgId, Entity direct) {
        return new DamageSource(type, msgId, direct, direct);
    }
}
