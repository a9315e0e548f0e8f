/*
 * Builds and animates a six-part humanoid entity model. createBodyLayer describes a head, a body,
 * two arms and two legs. The constructor takes those parts from the root it is given, using the
 * same six names, so the two lists have to change together. m_6973_ only sets rotations: the head
 * from the look angles, the arms and legs from the walk inputs, and the right arm again from the
 * attack counter. m_7695_ then draws the six parts with whatever rotations the last m_6973_ call
 * left on them.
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

/**
 * The class is generic over any Entity because m_6973_ never reads the entity it is given.
 */
public class EvilReflectionModel<T extends Entity> extends EntityModel<T> {
	/**
	 * One shared key for this model's layer, made of the evil_reflections namespace, the
	 * evil_reflection path and the layer name main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("evil_reflections", "evil_reflection"), "main");
	private final ModelPart head;
	private final ModelPart body;
	private final ModelPart left_arm;
	private final ModelPart right_arm;
	private final ModelPart left_leg;
	private final ModelPart right_leg;

	/**
	 * Each string here matches a part name registered in createBodyLayer. A name that is present
	 * in only one of the two places breaks the link between them.
	 */
	public EvilReflectionModel(ModelPart root) {
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
		this.left_arm = root.m_171324_("left_arm");
		this.right_arm = root.m_171324_("right_arm");
		this.left_leg = root.m_171324_("left_leg");
		this.right_leg = root.m_171324_("right_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The arm boxes start at -1 and -3 about poses at +5 and -5, so each 4-wide arm spans 4 to
		// 8 or -8 to -4. That puts them just beside the 8-wide body, which spans -4 to 4.
		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, 12.0F, 0.0F));
		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Dividing by 180/PI turns degrees into radians, so a netHeadYaw of 90 becomes about
		// 1.571; the pitch below is converted the same way.
		this.head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		this.head.f_104203_ = headPitch / (180F / (float) Math.PI);
		// Arms use rate 0.6662, the right one shifted by PI. Legs use rate 1.0 with opposite signs.
		this.right_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
		// limbSwingAmount multiplies all four limb terms, so at 0 every arm and leg x rotation is
		// 0 whatever limbSwing is. The legs run at rate 1.0 against the arms' 0.6662.
		this.left_leg.f_104203_ = Mth.m_14089_(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
		this.left_arm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
		this.right_leg.f_104203_ = Mth.m_14089_(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
		// f_102608_ holds the entity's attack animation tick, 10 counting down to 0, so the swing
		// progress runs from 0 to 1 over those 10 ticks and the attack pose overrides the walking
		// swing on the right arm.
		if (this.f_102608_ > 0.0F) {
			// A counter of 10 gives progress 0, 5 gives 0.5 and 1 gives 0.9. The branch is skipped
			// at 0, so progress 1 is never computed here.
			float attackProgress = (10.0F - this.f_102608_) / 10.0F;
			this.right_arm.f_104203_ = -1.5F + 1.5F * Mth.m_14031_(attackProgress * (float) Math.PI);
			this.right_arm.f_104204_ = 0.0F;
			// The z tilt uses the same term as the x rotation, at 0.1 against 1.5, which is a
			// fifteenth of its amplitude.
			this.right_arm.f_104205_ = 0.1F * Mth.m_14031_(attackProgress * (float) Math.PI);
		} else {
			// Zeroing y and z here keeps a finished attack from leaving the arm twisted.
			this.right_arm.f_104204_ = 0.0F;
			this.right_arm.f_104205_ = 0.0F;
		}
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Light, overlay and tint pass unchanged to every part. The body gets no rotation from
		// m_6973_, so it is drawn where createBodyLayer placed it. A part left out of this list is
		// never drawn.
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		left_arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		right_arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		left_leg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		right_leg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
