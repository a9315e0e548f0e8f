// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** The host's start: load the mod on a client, start the server with one player, run some ticks, print what the mod registered. */
public class Main {
    /**
     * Unlike Minecraft's client Main, which parses its arguments and runs the game, this ignores
     * args, loads the mod, runs twenty ticks with one player and prints what was registered.
     */
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = MinecraftServer.start();
        server.addPlayer("Player");
        server.tick(20);
        print("blocks", ForgeRegistries.BLOCKS);
        print("items", ForgeRegistries.ITEMS);
        print("entity types", ForgeRegistries.ENTITY_TYPES);
        print("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        print("effects", ForgeRegistries.MOB_EFFECTS);
        ForgeRegistries.ENTITY_TYPES.getValues().forEach(type -> {
            var health = new net.minecraft.world.entity.ai.attributes.AttributeMap(DefaultAttributes.get(type)).getInstance(Attributes.f_22276_);
            if (health != null && DefaultAttributes.has(type)) System.out.println("attributes of " + ForgeRegistries.ENTITY_TYPES.getKey(type) + ": max health " + health.m_22115_());
        });
        NetworkRegistry.CHANNELS.forEach(channel -> System.out.println("channel " + channel.name + ": "
                + channel.messages.stream().map(m -> m.id() + " " + m.type().getSimpleName()).toList()));
        System.out.println("key mappings: " + Minecraft.m_91087_().f_91066_.keyMappings.stream().map(k -> k.name + " (key " + k.key + ")").toList());
        System.out.println("renderers: " + EntityRenderers.PROVIDERS.size() + " entity types, " + BlockEntityRenderDispatcher.PROVIDERS.size()
                + " block entity types; layer definitions: " + ModelLayers.DEFINITIONS.keySet());
        for (CreativeModeTab tab : CreativeModeTabs.allTabs()) {
            if (!tab.contents.isEmpty()) System.out.println("creative tab " + tab + ": " + tab.contents);
        }
        System.out.println("ticks run: " + server.overworld().m_46467_() + ", players: " + server.getPlayers().size());
        server.stop();
    }

    private static void print(String what, IForgeRegistry<?> registry) {
        System.out.println(what + " (" + registry.getKeys().size() + "): " + registry.getKeys().stream().map(Object::toString).sorted().toList());
    }
}
