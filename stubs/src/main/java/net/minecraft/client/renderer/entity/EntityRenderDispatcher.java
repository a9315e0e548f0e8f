// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.joml.Quaternionf;

/** Host side: the renderers registered in EntityRenderers, each made once, a plain one for players, and the call that draws an entity. */
public class EntityRenderDispatcher {
    private static final EntityRenderDispatcher INSTANCE = new EntityRenderDispatcher();

    public final Quaternionf cameraOrientation = new Quaternionf();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    private final Map<EntityRendererProvider<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private PlayerRenderer playerRenderer;

    public static EntityRenderDispatcher get() {
        return INSTANCE;
    }

    public Quaternionf m_253208_() {
        return cameraOrientation;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof Player) {
            if (playerRenderer == null) {
                playerRenderer = new PlayerRenderer(new EntityRendererProvider.Context(this));
            }
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        }
        EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.m_6095_());
        // Throws on an unregistered type, unlike Minecraft, where getRenderer returns null.
        if (provider == null) {
            throw new IllegalStateException("No renderer for " + entity.m_6095_());
        }
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(provider, p -> p.create(new EntityRendererProvider.Context(this)));
    }

    public static <T extends Entity> void render(T entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer) {
        EntityRenderer<? super T> renderer = INSTANCE.getRenderer(entity);
        // Yaw is not lerped and light is only the block level, unlike Minecraft, which lerps yaw
        // and packs sky light too.
        renderer.m_7392_(entity, entity.yRot, partialTicks, poseStack, buffer, renderer.m_6086_(entity, entity.m_20183_()));
    }
}
