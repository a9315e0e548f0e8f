// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

/**
 * DamageSource matches these keys by identity; the game interns keys, so one made again from the
 * same id matches there, not here.
 */
public class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = ResourceKey.create("generic");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = ResourceKey.create("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = ResourceKey.create("mob_attack");
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = ResourceKey.create("lightning_bolt");
    public static final ResourceKey<DamageType> f_268434_ = ResourceKey.create("f_268434_");
    public static final ResourceKey<DamageType> f_268450_ = ResourceKey.create("f_268450_");
    public static final ResourceKey<DamageType> f_268468_ = ResourceKey.create("f_268468_");
    public static final ResourceKey<DamageType> f_268515_ = ResourceKey.create("f_268515_");
    public static final ResourceKey<DamageType> f_268546_ = ResourceKey.create("f_268546_");
    public static final ResourceKey<DamageType> f_268585_ = ResourceKey.create("f_268585_");
    public static final ResourceKey<DamageType> f_268631_ = ResourceKey.create("f_268631_");
    public static final ResourceKey<DamageType> f_268671_ = ResourceKey.create("f_268671_");
    public static final ResourceKey<DamageType> f_268714_ = ResourceKey.create("f_268714_");
    public static final ResourceKey<DamageType> f_268722_ = ResourceKey.create("f_268722_");
    public static final ResourceKey<DamageType> f_268739_ = ResourceKey.create("f_268739_");
}
