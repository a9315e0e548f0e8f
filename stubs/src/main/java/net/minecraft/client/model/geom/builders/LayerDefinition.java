// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    public final MeshDefinition mesh;
    public final int textureWidth, textureHeight;

    private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    /**
     * Bakes without the texture size, unlike Minecraft, which scales cube UVs by it.
     */
    public ModelPart bakeRoot() {
        return mesh.m_171576_().bake("root");
    }
}
