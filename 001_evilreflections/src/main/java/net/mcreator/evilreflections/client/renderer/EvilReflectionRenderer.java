package net.mcreator.evilreflections.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.evilreflections.client.model.EvilReflectionModel;
import net.mcreator.evilreflections.entity.EvilReflectionEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EvilReflectionRenderer extends MobRenderer<EvilReflectionEntity, EvilReflectionModel<EvilReflectionEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("evil_reflections", "textures/entities/evil_reflection.png");

    @Override
    public void m_7392_(EvilReflectionEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack,
            MultiBufferSource buffer, int packedLight) {
        // Update the model's attack animation progress
        // One model instance is shared by every entity this renderer draws. The attack progress is
        // written each frame before super renders; otherwise a value left over from another entity
        // would show.
        this.f_115290_.f_102608_ = entity.getAttackAnimationTick();
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    public EvilReflectionRenderer(EntityRendererProvider.Context context) {
        super(context, new EvilReflectionModel<>(context.m_174023_(EvilReflectionModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(EvilReflectionEntity entity) {
        return TEXTURE;
    }
}
