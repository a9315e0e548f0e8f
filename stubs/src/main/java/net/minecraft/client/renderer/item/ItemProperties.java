// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
    }

    /** The function registered for the item under that name, or null. */
    public static ClampedItemPropertyFunction get(Item item, ResourceLocation name) {
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }

    /** Reads the property for a stack held by the entity (0 when the item has no such property). */
    public static float getValue(ItemStack stack, ResourceLocation name, LivingEntity entity) {
        ClampedItemPropertyFunction function = get(stack.m_41720_(), name);
        if (function == null) {
            return 0.0F;
        }
        ClientLevel level = entity != null && entity.f_19853_ instanceof ClientLevel clientLevel ? clientLevel : null;
        return function.call(stack, level, entity, 0);
    }
}
