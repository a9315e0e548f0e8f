/*
 * Draws thrown fragment projectiles as their item stack, scaled to 0.7, turned to the camera
 * orientation, then turned 180 degrees about the vertical axis. Only the two fragment entity types
 * get an item drawn. Any other throwable gets just the base renderer's extras. The texture lookup
 * picks one of two fixed item textures by entity type.
 */
package net.mcreator.evilreflections.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.evilreflections.entity.BlockDarkFragmentEntity;
import net.mcreator.evilreflections.entity.DarkFragmentEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class DarkFragmentRenderer extends EntityRenderer<ThrowableItemProjectile> {
    
    private final ItemRenderer itemRenderer;
    
    public DarkFragmentRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }
    
    @Override
    public void m_7392_(ThrowableItemProjectile entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        matrixStack.m_85836_();
        matrixStack.m_85841_(0.7f, 0.7f, 0.7f);
        // The pose is turned to match the camera each frame, so the item keeps facing the viewer
        // from any angle; the 180 degree turn then applies on top of that.
        matrixStack.m_252781_(this.f_114476_.m_253208_());
        matrixStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        
        // Renderizar o item baseado no tipo da entidade
        if (entity instanceof DarkFragmentEntity) {
            DarkFragmentEntity darkFragment = (DarkFragmentEntity) entity;
            ItemStack itemStack = darkFragment.m_7846_();
            this.itemRenderer.m_269128_(itemStack, ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, matrixStack, buffer, entity.f_19853_, entity.m_19879_());
        } else if (entity instanceof BlockDarkFragmentEntity) {
            BlockDarkFragmentEntity blockDarkFragment = (BlockDarkFragmentEntity) entity;
            ItemStack itemStack = blockDarkFragment.m_7846_();
            this.itemRenderer.m_269128_(itemStack, ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, matrixStack, buffer, entity.f_19853_, entity.m_19879_());
        }
        
        // The pose is popped before the base call, so the scale and turns apply only to the item.
        matrixStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
    
    @Override
    public ResourceLocation m_5478_(ThrowableItemProjectile entity) {
        // Definir textura baseada no tipo da entidade
        if (entity instanceof BlockDarkFragmentEntity) {
            return new ResourceLocation("evil_reflections", "textures/item/block_dark_fragment.png");
        } else {
            return new ResourceLocation("evil_reflections", "textures/item/dark_fragment.png");
        }
    }
}
