// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final BlockRenderDispatcher blockRenderer;

        public Context(BlockRenderDispatcher blockRenderer) {
            this.blockRenderer = blockRenderer;
        }

        public BlockRenderDispatcher m_173584_() {
            return blockRenderer;
        }

        /**
         * Bakes through ModelLayers alone; Minecraft's context bakes from the entity model set it
         * holds.
         */
        public ModelPart m_173582_(ModelLayerLocation location) {
            return ModelLayers.bake(location);
        }
    }
}
