// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** No vertices here: each thing drawn is kept with the pose matrix at that moment. */
public class VertexConsumer {
    public final List<Drawn> drawn = new ArrayList<>();

    public void draw(String name, PoseStack poseStack, float xRot, float yRot, float zRot) {
        drawn.add(new Drawn(name, new Matrix4f(poseStack.m_85850_().pose()), xRot, yRot, zRot));
    }

    public record Drawn(String name, Matrix4f pose, float xRot, float yRot, float zRot) {
    }
}
