/*
 * Draws a fragment entity as its own item stack, lifted 0.1 blocks and shrunk to half size. After
 * that it calls the base entity renderer for its shared extras. The item renderer is fetched once
 * from the provider context at construction and reused every frame.
 */
package net.mcreator.evilreflections.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.evilreflections.entity.BlockDarkFragmentEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

public class BlockDarkFragmentRenderer extends EntityRenderer<BlockDarkFragmentEntity> {
    
    private final ItemRenderer itemRenderer;
    
    public BlockDarkFragmentRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The context is only available during construction, so the item renderer is kept in a
        // field for use in each render call.
        this.itemRenderer = context.m_174025_();
    }
    
    /**
     * When the stack is null or empty, the item draw is skipped. The entity then shows nothing of
     * its own but still reaches the base call at the end.
     */
    @Override
    public void m_7392_(BlockDarkFragmentEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        // Renderizar apenas o item da entidade sem o modelo adicional
        if (entity.m_7846_() != null && !entity.m_7846_().m_41619_()) {
            // The push here and the pop below bracket the lift and scale, so neither reaches the
            // base call or later entities.
            matrixStack.m_85836_();
            matrixStack.m_85837_(0, 0.1, 0);
            // The lift is applied before the scale, so the 0.1 stays in whole block units rather
            // than being halved to 0.05.
            matrixStack.m_85841_(0.5f, 0.5f, 0.5f);
            
            // Renderizar o item da entidade
            this.itemRenderer.m_269128_(entity.m_7846_(), 
                ItemDisplayContext.GROUND, 
                packedLight, 
                OverlayTexture.f_118083_, 
                matrixStack, 
                buffer, 
                entity.f_19853_, 
                entity.m_19879_());
            
            matrixStack.m_85849_();
        }
        
        // This runs after the pop, so the base renderer works in the entity's untransformed frame.
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
    
    @Override
    public ResourceLocation m_5478_(BlockDarkFragmentEntity entity) {
        return new ResourceLocation("evil_reflections", "textures/entity/dark_fragment.png");
    }
    
    /**
     * Block light level used for this entity.
     * The entity is always rendered at full block light, regardless of its position.
     */
    @Override
    protected int m_6086_(BlockDarkFragmentEntity entity, BlockPos pos) {
        // Sempre emite luz própria
        return 15; // Nivel maximo de luz
    }
}
