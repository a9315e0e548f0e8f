// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A block's shape as one box in block units (0..1). */
public class VoxelShape {
    public final AABB box;

    public VoxelShape(AABB box) { this.box = box; }
}
