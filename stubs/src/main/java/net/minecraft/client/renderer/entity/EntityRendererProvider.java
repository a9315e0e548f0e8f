// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        final EntityRenderDispatcher dispatcher;

        public Context(EntityRenderDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        /**
         * Bakes through ModelLayers alone; Minecraft's context bakes from its entity model set.
         */
        public ModelPart m_174023_(ModelLayerLocation location) {
            return ModelLayers.bake(location);
        }

        public ItemRenderer m_174025_() {
            return dispatcher.itemRenderer;
        }
    }
}
