// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class Blocks {
    public static final Block f_50016_ = block("air", Material.AIR, 0.0F);
    public static final Block f_50083_ = block("fire", Material.FIRE, 0.0F);
    public static final Block f_50069_ = block("stone", Material.STONE, 1.5F);
    public static final Block f_152550_ = block("deepslate", Material.STONE, 3.0F);
    public static final Block f_50080_ = block("f_50080_", Material.STONE, 1.5F);
    public static final Block f_50353_ = block("f_50353_", Material.STONE, 1.5F);
    public static final Block f_50195_ = block("f_50195_", Material.STONE, 1.5F);
    public static final Block f_50599_ = block("f_50599_", Material.STONE, 1.5F);
    public static final Block f_50493_ = block("f_50493_", Material.STONE, 0.5F);
    public static final Block f_50440_ = block("f_50440_", Material.STONE, 0.5F);
    public static final Block f_50546_ = block("f_50546_", Material.STONE, 0.5F);
    public static final Block f_49994_ = block("f_49994_", Material.STONE, 1.5F);
    public static final Block f_50705_ = block("f_50705_", Material.STONE, 1.5F);

    /**
     * Only material and hardness are set, so no block here needs the correct tool, unlike real
     * stone and deepslate.
     */
    private static Block block(String label, Material material, float hardness) {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_60939_(material).m_60978_(hardness);
        if (!material.m_76333_()) properties.m_60910_();
        return new Block(properties) {
            @Override
            public String toString() { return label; }
        };
    }
}
