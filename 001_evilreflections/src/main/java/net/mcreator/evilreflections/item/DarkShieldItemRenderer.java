/*
 * On client setup, registers a "blocking" item property for DARK_SHIELD whose value is 1.0 when
 * the entity is a Player for whom DarkShieldItem.isBlocking is true, and 0.0 otherwise.
 */
package net.mcreator.evilreflections.item;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class DarkShieldItemRenderer {
    @OnlyIn(Dist.CLIENT)
    public static void registerPropertyOverrides(FMLClientSetupEvent event) {
        // The registration runs as work queued on the setup event rather than directly inside the
        // handler.
        event.enqueueWork(() -> {
            ItemProperties.register(
                EvilReflectionsMod.DARK_SHIELD.get(), 
                new ResourceLocation("blocking"), 
                (stack, world, entity, seed) -> {
                    // A null or non-player entity fails the instanceof test and yields 0.0.
                    return entity instanceof Player player && DarkShieldItem.isBlocking(stack, player) ? 1.0F : 0.0F;
                }
            );
        });
    }
}
