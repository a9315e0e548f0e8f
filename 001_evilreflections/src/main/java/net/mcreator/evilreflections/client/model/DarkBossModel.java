/*
 * Builds a six-part humanoid boss mesh on a 128 by 128 texture and animates it each frame.
 * createBodyLayer creates the part tree under names that the constructor looks up again, so the
 * two sets of names must stay identical. m_6973_ writes rotations into the stored parts from limb
 * swing and head angles. m_7695_ then draws the six top-level parts in a fixed order.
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class DarkBossModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("evil_reflections", "dark_boss"), "main");
	private final ModelPart right_leg;
	private final ModelPart left_leg;
	private final ModelPart left_arm;
	private final ModelPart right_arm;
	private final ModelPart body;
	private final ModelPart head;

	/**
	 * Only the six top-level parts are stored. The four arm children are reached through left_arm
	 * and right_arm rather than kept as fields.
	 */
	public DarkBossModel(ModelPart root) {
		this.right_leg = root.m_171324_("right_leg");
		this.left_leg = root.m_171324_("left_leg");
		this.left_arm = root.m_171324_("left_arm");
		this.right_arm = root.m_171324_("right_arm");
		this.body = root.m_171324_("body");
		this.head = root.m_171324_("head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Each leg is a 6 by 25 by 6 cube hanging from a pivot at y = -1, offset 6 units to either
		// side of the centre, with its own texture offset (48,53 and 72,27).
		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(48, 53).m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 25.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-6.0F, -1.0F, 0.0F));
		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(72, 27).m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 25.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(6.0F, -1.0F, 0.0F));
		// Each arm pivot has an empty cube list and a base X rotation: -0.48 for the left arm and
		// -0.5236 for the right. The visible cubes are two children with their own offsets and
		// rotations. m_6973_ reapplies these same base values, so a change here needs the matching
		// constant changed there.
		PartDefinition left_arm = partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(15.75F, -28.0F, 0.75F, -0.48F, 0.0F, 0.0F));
		left_arm.m_171599_("left_arm_r1", CubeListBuilder.m_171558_().m_171514_(24, 77).m_171488_(-3.0F, -1.3119F, -4.9679F, 6.0F, 25.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 17.0F, 13.0F, -0.6545F, 0.0F, 0.0F));
		left_arm.m_171599_("left_arm_r2", CubeListBuilder.m_171558_().m_171514_(72, 58).m_171488_(-3.0F, -1.0F, -3.0F, 6.0F, 25.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 0.0F, -2.0F, 0.7418F, 0.0F, -0.2182F));
		PartDefinition right_arm = partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171423_(-17.0F, -28.0F, 0.0F, -0.5236F, 0.0F, 0.0F));
		right_arm.m_171599_("right_arm_r1", CubeListBuilder.m_171558_().m_171514_(0, 77).m_171488_(-3.0F, -1.0F, -3.0F, 6.0F, 25.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.7418F, 0.0F, 0.2182F));
		right_arm.m_171599_("right_arm_r2", CubeListBuilder.m_171558_().m_171514_(48, 84).m_171488_(-3.0F, -1.3119F, -4.9679F, 6.0F, 25.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.75F, 17.0F, 15.0F, -0.6545F, 0.0F, 0.0F));
		// The body holds two cubes on one pivot at y = -17: a 20 by 16 by 10 lower block and a
		// wider 28 by 13 by 14 block reaching 13 units toward negative y.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-10.0F, 0.0F, -5.0F, 20.0F, 16.0F, 10.0F, new CubeDeformation(0.0F)).m_171514_(0, 0).m_171488_(-14.0F, -13.0F, -7.0F, 28.0F, 13.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -17.0F, 0.0F));
		// The head is a 12-unit cube that extends from its pivot at y = -30 toward negative y.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 53).m_171488_(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -30.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Adding PI to the phase puts the left leg half a cycle away from the right leg, so the
		// legs swing in opposite directions with amplitude factor 1.4.
		this.right_leg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.left_leg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
		// Each arm takes the phase of the opposite leg, with amplitude 1.0, minus its base pitch.
		// At limbSwingAmount 0 the product term vanishes, so the arms rest at -0.5236 and -0.48,
		// the angles createBodyLayer gives them.
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.0F * limbSwingAmount - 0.5236F;
		this.left_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.0F * limbSwingAmount - 0.48F;
		// 0.017453292 is PI / 180, which turns degrees into radians; a netHeadYaw of 90 becomes
		// about 1.5708. Only the head turns, and the body and arm children keep their built-in
		// rotations.
		this.head.f_104204_ = netHeadYaw * 0.017453292F;
		this.head.f_104203_ = headPitch * 0.017453292F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Every part receives the same light, overlay and colour arguments. Each arm draws its r1
		// and r2 children through its parent.
		right_leg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		left_leg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		left_arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		right_arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
