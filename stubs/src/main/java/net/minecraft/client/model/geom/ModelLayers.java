// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/** The layer constants, and the registry of layer definitions that renderer contexts bake from. */
public class ModelLayers {
    public static final ModelLayerLocation f_171275_ = new ModelLayerLocation(new ResourceLocation("chest"), "main");

    /**
     * Unlike Minecraft, whose ModelLayers only names layer locations while the model set bakes
     * their definitions, this keeps the definitions and bakes them itself.
     */
    public static final Map<ModelLayerLocation, LayerDefinition> DEFINITIONS = new HashMap<>();

    static {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = new CubeDeformation(0.0F);
        root.m_171599_("bottom", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(1.0F, 0.0F, 1.0F, 14.0F, 10.0F, 14.0F, none), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        root.m_171599_("lid", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(1.0F, 0.0F, -14.0F, 14.0F, 5.0F, 14.0F, none), PartPose.m_171419_(0.0F, 10.0F, 15.0F));
        root.m_171599_("lock", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(7.0F, -1.0F, -15.0F, 2.0F, 4.0F, 1.0F, none), PartPose.m_171419_(0.0F, 10.0F, 15.0F));
        DEFINITIONS.put(f_171275_, LayerDefinition.m_171565_(mesh, 64, 64));
    }

    public static ModelPart bake(ModelLayerLocation location) {
        LayerDefinition definition = DEFINITIONS.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }
}
