/*
 * Provides a single very tall cube model for a bolt entity, which m_6973_ spins over time from
 * ageInTicks alone.
 */
package net.mcreator.evilreflections.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class DarkLightningBoltModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("evil_reflections", "dark_lightning_bolt"), "main");
	private final ModelPart bolt;

	public DarkLightningBoltModel(ModelPart root) {
		this.bolt = root.m_171324_("bolt");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The 306-tall cube spans y from -153 to 153 around its pivot, and that pivot sits at y =
		// -129. The bolt therefore runs from -282 to 24, mostly on the negative-y side of the
		// model origin.
		partdefinition.m_171599_("bolt", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-7.0F, -153.0F, -7.0F, 14.0F, 306.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -129.0F, 0.0F));
		// The cube's unfolded faces are 14 + 306 = 320 texels tall, which exceeds 256, so a 512 by
		// 512 texture is needed.
		return LayerDefinition.m_171565_(meshdefinition, 512, 512);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The value grows by 0.1 per tick and is never wrapped. This is the same field
		// DarkBossModel fills with radians, so a full turn takes about 63 ticks. The limb and head
		// inputs are ignored.
		this.bolt.f_104204_ = ageInTicks * 0.1F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The single stored part is drawn with the caller's light, overlay and colour unchanged.
		bolt.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
