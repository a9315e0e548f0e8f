// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
