// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/** Plain player renderer: the player is drawn as one entry named "player", between RenderPlayerEvent.Pre and .Post. */
public class PlayerRenderer extends EntityRenderer<Player> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/player.png");

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(Player player, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Cancelling Pre does not skip drawing here, unlike Forge.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, poseStack));
        buffer.m_6299_(RenderType.m_110452_(m_5478_(player))).draw("player", poseStack, 0.0F, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, poseStack));
    }

    @Override
    public ResourceLocation m_5478_(Player player) {
        // Fixed texture, unlike Minecraft, which returns the player's skin.
        return TEXTURE;
    }
}
