// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix4f;

/** Keeps each block state drawn, with the pose matrix and render type it was drawn with. */
public class ModelBlockRenderer {
    public final List<Drawn> drawn = new ArrayList<>();

    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float red, float green, float blue,
            int packedLight, int packedOverlay, ModelData modelData, RenderType renderType) {
        drawn.add(new Drawn(state, new Matrix4f(pose.pose()), renderType));
    }

    public record Drawn(BlockState state, Matrix4f pose, RenderType renderType) {
    }
}
