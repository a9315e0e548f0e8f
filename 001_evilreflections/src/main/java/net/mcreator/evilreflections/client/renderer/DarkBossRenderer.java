/*
 * Draws the boss mob with its baked layered model, one fixed texture and a shadow of radius 0.5.
 */
package net.mcreator.evilreflections.client.renderer;

import net.mcreator.evilreflections.client.model.DarkBossModel;
import net.mcreator.evilreflections.entity.DarkBossEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DarkBossRenderer extends MobRenderer<DarkBossEntity, DarkBossModel<DarkBossEntity>> {

    /**
     * Built once and shared by every boss drawn, since the texture does not depend on the entity.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("evil_reflections", "textures/entities/dark_boss.png");

    public DarkBossRenderer(EntityRendererProvider.Context context) {
        super(context, new DarkBossModel<>(context.m_174023_(DarkBossModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(DarkBossEntity entity) {
        return TEXTURE;
    }
}
