/*
 * Renders chest block entities with their own texture over the lid, lock and bottom parts of the
 * chest model layer. Each frame, the render method turns the model to the block's facing and asks
 * the chest block to combine this chest with any paired neighbour. The combined result supplies
 * openness and light, and the openness is eased before the private helper draws. The helper sets
 * the lid and lock angles, then draws all three parts. The parts are fields shared by every chest
 * this renderer draws, so their angles are rewritten on every call.
 */
package net.mcreator.evilreflections.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BrightnessCombiner;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DarkChestRenderer implements BlockEntityRenderer<ChestBlockEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("evil_reflections", "textures/item/dark_chest.png");
    
    private final ModelPart lid;
    private final ModelPart bottom;
    private final ModelPart lock;

    public DarkChestRenderer(BlockEntityRendererProvider.Context context) {
        // The three parts are looked up by child name in the baked chest layer.
        ModelPart modelPart = context.m_173582_(ModelLayers.f_171275_);
        this.bottom = modelPart.m_171324_("bottom");
        this.lid = modelPart.m_171324_("lid");
        this.lock = modelPart.m_171324_("lock");
    }

    @Override
    public void m_6922_(ChestBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Level level = blockEntity.m_58904_();
        boolean hasLevel = level != null;
        // Without a level, the state is forced to face south. South gives a Y rotation of 0, so
        // the model is drawn unturned.
        BlockState blockState = hasLevel ? blockEntity.m_58900_() : blockEntity.m_58900_().m_61124_(ChestBlock.f_51478_, Direction.SOUTH);
        Block block = blockState.m_60734_();
        
        // If the state's block is not a chest block, nothing is drawn.
        if (block instanceof ChestBlock chestBlock) {
            poseStack.m_85836_();
            poseStack.m_85837_(0.5, 0.5, 0.5);
            // Turned about the block centre to the way the chest faces.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-blockState.m_61143_(ChestBlock.f_51478_).m_122435_()));
            poseStack.m_85837_(-0.5, -0.5, -0.5);
            
            DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> combineResult;
            if (hasLevel) {
                combineResult = chestBlock.m_5641_(blockState, level, blockEntity.m_58899_(), true);
            } else {
                // With no level there is no neighbour to pair with, so the no-neighbour case of
                // the combiner supplies openness and light.
                combineResult = DoubleBlockCombiner.Combiner::m_6502_;
            }
            
            float openness = combineResult.<Float2FloatFunction>m_5649_(ChestBlock.m_51517_(blockEntity)).get(partialTick);
            openness = 1.0F - openness;
            // Eases openness with a cubic curve. For example, raw 0.5 becomes 1 - 0.5 = 0.5, which
            // cubes to 0.125, giving a final 0.875. Values 0 and 1 map to themselves, and values
            // in between are pushed toward open.
            openness = 1.0F - openness * openness * openness;
            
            // Light from a paired neighbour is merged with this chest's packed light, so both
            // halves of a double chest get the same value.
            int combinedLight = combineResult.<Int2IntFunction>m_5649_(new BrightnessCombiner<>()).applyAsInt(packedLight);
            VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE));
            
            this.render(poseStack, vertexConsumer, this.lid, this.lock, this.bottom, openness, combinedLight, packedOverlay);
            
            poseStack.m_85849_();
        }
    }

    private void render(PoseStack poseStack, VertexConsumer vertexConsumer, ModelPart lid, ModelPart lock, ModelPart bottom, float openness, int packedLight, int packedOverlay) {
        // Openness 1 gives -1.5707964 radians, a quarter turn about X, and 0.875 gives about
        // -1.374. The lock copies this angle so it moves with the lid.
        lid.f_104203_ = -(openness * 1.5707964F);
        lock.f_104203_ = lid.f_104203_;
        lid.m_104301_(poseStack, vertexConsumer, packedLight, packedOverlay);
        lock.m_104301_(poseStack, vertexConsumer, packedLight, packedOverlay);
        bottom.m_104301_(poseStack, vertexConsumer, packedLight, packedOverlay);
    }
}
