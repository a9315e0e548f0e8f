// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;

public class Biomes {
    public static final ResourceKey<Biome> PLAINS = ResourceKey.create("plains");
    public static final ResourceKey<Biome> f_48151_ = ResourceKey.create("dark_forest");
}
