/*
 * Draws the main-hand item of a player found near an evil reflection mob, flipped upside down and
 * turned by the mob's yaw, as an extra layer on the mob's renderer. EntityEvilreflection.preInit
 * adds this layer to the renderer it registers for that mob.
 */
package net.mcreator.evilreflections.client.renderer;

import net.mcreator.evilreflections.entity.EntityEvilreflection;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class LayerHeldItem implements LayerRenderer<EntityLivingBase> {
	private final RenderLivingBase<?> livingEntityRenderer;

	public LayerHeldItem(RenderLivingBase<?> livingEntityRendererIn) {
		this.livingEntityRenderer = livingEntityRendererIn;
	}

	@Override
	public void func_177141_a(EntityLivingBase entitylivingbaseIn, float limbSwing, float limbSwingAmount,
			float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// The layer is typed for any living entity, so this check limits it to the mob class; a
		// null player from the lookup or an empty held stack draws nothing.
		if (entitylivingbaseIn instanceof EntityEvilreflection.EntityCustom) {
			EntityEvilreflection.EntityCustom evilReflection = (EntityEvilreflection.EntityCustom) entitylivingbaseIn;
			EntityPlayer closestPlayer = evilReflection.field_70170_p.func_184137_a(evilReflection.field_70165_t,
					evilReflection.field_70163_u, evilReflection.field_70161_v, 10.0, false);

			if (closestPlayer != null) {
				ItemStack heldItem = closestPlayer.func_184614_ca();
				if (!heldItem.func_190926_b()) {
					// The push here is matched by the pop after the item render, so the translate,
					// rotate and flipping scale stay local to this item and do not carry into
					// whatever the renderer draws next.
					GlStateManager.func_179094_E();
					GlStateManager.func_179109_b(0.0F, -0.7F, 0.0F); // Position above the head
					GlStateManager.func_179114_b(-entitylivingbaseIn.field_70177_z, 0.0F, 1.0F, 0.0F); // Rotate to match the
																								// entity
					GlStateManager.func_179152_a(1.0F, -1.0F, 1.0F); // Flip the item upside down
					Minecraft.func_71410_x().func_175599_af().func_181564_a(heldItem,
							ItemCameraTransforms.TransformType.GROUND);
					GlStateManager.func_179121_F();
				}
			}
		}
	}

	@Override
	public boolean func_177142_b() {
		return false;
	}


}
