// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.resources.model;

import net.minecraft.world.level.block.state.BlockState;

/** The model of a block state; no geometry here. */
public class BakedModel {
    public final BlockState state;

    public BakedModel(BlockState state) {
        this.state = state;
    }
}
