package net.mcreator.evilreflections.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.evilreflections.block.DeepslateDarkFragmentOreBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

/**
 * BlockEntityRenderer for DeepslateDarkFragmentOre that displays the block model rotating.
 */
public class DeepslateDarkFragmentOreRenderer implements BlockEntityRenderer<DeepslateDarkFragmentOreBlockEntity> {
    
    /**
     * Fetches and draws the block's own baked model.
     */
    private final BlockRenderDispatcher blockRenderer;
    
    // Values for block model positioning and rotation
    private static final float ROTATION_CENTER_X = 0.5f; // Rotation center X offset (0.0 to 1.0) - center of block
    private static final float ROTATION_CENTER_Y = 0.5f; // Rotation center Y offset (0.0 to 1.0) - center of block
    private static final float ROTATION_CENTER_Z = 0.5f; // Rotation center Z offset (0.0 to 1.0) - center of block
    
    // Values for model positioning (offset from origin)
    private static final float MODEL_OFFSET_X = 0.0f; // X offset for positioning the model (0.0 = at origin)
    private static final float MODEL_OFFSET_Y = 0.0f; // Y offset for positioning the model (0.0 = at origin)
    private static final float MODEL_OFFSET_Z = 0.0f; // Z offset for positioning the model (0.0 = at origin)
    
    // Rotation speed: degrees per second around each axis
    private static final float ROTATION_SPEED_DEGREES_PER_SECOND = 180.0f; // 180 degrees per second (0.5 rotation per second)
    
    // Rotation axes: 0.0 to 1.0 for each axis (0 = no rotation, 1 = full rotation speed)
    private static final float ROTATION_AXIS_X = 1.0f; // X-axis rotation contribution (0.0 = none, 1.0 = full)
    /**
     * A multiplier of 0 makes that axis call a zero-degree rotation. Values above 1 spin that axis
     * faster than ROTATION_SPEED_DEGREES_PER_SECOND.
     */
    private static final float ROTATION_AXIS_Y = 1.0f; // Y-axis rotation contribution (0.0 = none, 1.0 = full)
    private static final float ROTATION_AXIS_Z = 1.0f; // Z-axis rotation contribution (0.0 = none, 1.0 = full)
    
    // Distance threshold in blocks: if a player is within this distance, the block starts rotating
    private static final double ACTIVATION_DISTANCE = 4.0;
    
    public DeepslateDarkFragmentOreRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.m_173584_();
    }
    
    @Override
    public void m_6922_(DeepslateDarkFragmentOreBlockEntity blockEntity, float partialTicks, PoseStack poseStack, 
                      MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        
        // Only update the rotation while the game is not paused
        // If the game is paused, keep the same rotation angle without updating
        if (!Minecraft.m_91087_().m_91104_()) {
            // Check if any player is within the activation distance
            boolean shouldRotate = false;
            // Without a level no player lookup is possible, so the block stays still.
            if (blockEntity.m_58904_() != null) {
                // Looks for the nearest player within ACTIVATION_DISTANCE (4 blocks) of the
                // block's center.
                Player nearestPlayer = blockEntity.m_58904_().m_45924_(
                    blockEntity.m_58899_().m_123341_() + 0.5,
                    blockEntity.m_58899_().m_123342_() + 0.5,
                    blockEntity.m_58899_().m_123343_() + 0.5,
                    ACTIVATION_DISTANCE,
                    false
                );
                shouldRotate = (nearestPlayer != null);
            }
            
            // The angle and last-frame time live in the block entity, so each block turns on its
            // own and keeps its angle between frames.
            if (shouldRotate) {
                // Update rotation using absolute time to ensure constant speed regardless of framerate
                long currentTime = System.currentTimeMillis();
                long lastTime = blockEntity.getLastRotationTime();
                
                // Initialize last rotation time if it's the first execution
                if (lastTime == 0) {
                    // Zero means rotation just started. Setting the time to now makes the first
                    // delta 0 instead of the whole epoch time.
                    blockEntity.setLastRotationTime(currentTime);
                }
                
                // Calculate time elapsed since last frame in seconds (independent of framerate)
                float deltaTime = (currentTime - blockEntity.getLastRotationTime()) / 1000.0f;
                // Storing now means the next frame measures only its own gap.
                blockEntity.setLastRotationTime(currentTime);
                
                // Update rotation based on elapsed time
                // This ensures the rotation speed is constant regardless of framerate
                float currentRotation = blockEntity.getRotation();
                // Example: a 50 ms gap is 0.05 s, and at 180 degrees per second the block turns 9
                // degrees.
                currentRotation += ROTATION_SPEED_DEGREES_PER_SECOND * deltaTime;
                
                // Normalize rotation to 0-360 range to prevent accumulation
                if (currentRotation > 360.0f) {
                    // The remainder wraps any value over 360, so 365 becomes 5 and 725 becomes 5.
                    currentRotation %= 360.0f;
                }
                blockEntity.setRotation(currentRotation);
            } else {
                // Reset last rotation time when not rotating so it starts fresh next time
                blockEntity.setLastRotationTime(0);
            }
        } else {
            // If game is paused, rotation angle remains unchanged (will stay at current position),
            // and the time restarts so the pause is not added on resume
            blockEntity.setLastRotationTime(0);
        }
        
        // Get the block state
        BlockState blockState = blockEntity.m_58900_();
        
        // Save the current pose stack state
        poseStack.m_85836_();
        
        // Translate to center of block so the rotation happens around (0.5, 0.5, 0.5)
        // poseStack coordinates are relative to the block entity position
        poseStack.m_252880_(ROTATION_CENTER_X, ROTATION_CENTER_Y, ROTATION_CENTER_Z); // Move to center of block for rotation
        
        // Apply rotation around the center using the current rotation value
        float rotation = blockEntity.getRotation();
        
        // Apply combined rotation around all three axes based on configured speeds
        // Each axis rotates independently based on its configured speed multiplier
        poseStack.m_252781_(Axis.f_252529_.m_252977_(rotation * ROTATION_AXIS_X));
        // All three axis calls use the same angle in a fixed order. Rotations do not commute, so
        // reordering these calls changes the motion.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation * ROTATION_AXIS_Y));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation * ROTATION_AXIS_Z));
        
        // Translate back from center
        poseStack.m_252880_(-ROTATION_CENTER_X, -ROTATION_CENTER_Y, -ROTATION_CENTER_Z); // Move back after rotation
        
        // Render the block model using the standard block renderer
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110463_());
        
        // Get the block model and render it
        this.blockRenderer.m_110937_().renderModel(
            poseStack.m_85850_(), 
            vertexConsumer, 
            blockState, 
            this.blockRenderer.m_110910_(blockState), 
            1.0F, 1.0F, 1.0F,  // RGB color multipliers (white = full color)
            combinedLight, 
            combinedOverlay,
            ModelData.EMPTY,
            RenderType.m_110463_()
        );
        
        // Restore the pose stack state
        poseStack.m_85849_();
    }
}
