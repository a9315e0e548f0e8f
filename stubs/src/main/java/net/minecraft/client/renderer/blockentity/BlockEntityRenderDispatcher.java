// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Host side: the registered block entity renderers, each made once, and the call that draws a block entity. */
public class BlockEntityRenderDispatcher {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    public static final BlockRenderDispatcher BLOCK_RENDERER = new BlockRenderDispatcher();
    private static final Map<BlockEntityRendererProvider<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> getRenderer(T blockEntity) {
        BlockEntityRendererProvider<?> provider = PROVIDERS.get(blockEntity.m_58903_());
        // Throws on a missing renderer, unlike Minecraft, which returns null and skips drawing.
        if (provider == null) {
            throw new IllegalStateException("No renderer for " + blockEntity.m_58903_());
        }
        return (BlockEntityRenderer<T>) RENDERERS.computeIfAbsent(provider, p -> p.create(new BlockEntityRendererProvider.Context(BLOCK_RENDERER)));
    }

    public static <T extends BlockEntity> void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Light is fixed at 0, unlike Minecraft, which reads it from the level.
        getRenderer(blockEntity).m_6922_(blockEntity, partialTick, poseStack, bufferSource, 0, OverlayTexture.f_118083_);
    }
}
