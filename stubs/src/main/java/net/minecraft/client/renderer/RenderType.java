// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A label and, for entity types, the texture drawn with. */
public record RenderType(String name, ResourceLocation texture) {
    private static final RenderType BLOCK = new RenderType("block", null);

    public static RenderType m_110463_() {
        return BLOCK;
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("entity", texture);
    }
}
