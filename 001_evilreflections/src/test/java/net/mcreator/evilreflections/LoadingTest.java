/*
 * Checks what loading the mod leaves in the shared registries and client tables: block, item and
 * effect names, entity and block entity counts, the network channel and its message order, default
 * attributes, creative tab contents, renderers, model layers, a key mapping and the shield's item
 * property. Another test loads the mod class in a class loader that refuses every
 * net.minecraft.client class. The last test checks the reflection's spawn placement rule against a
 * stone floor.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import net.mcreator.evilreflections.client.model.DarkBossModel;
import net.mcreator.evilreflections.client.model.DarkLightningBoltModel;
import net.mcreator.evilreflections.client.model.EvilReflectionModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends ModTest {

    private static List<String> keys(net.minecraftforge.registries.IForgeRegistry<?> registry) {
        // Only the path of each key is kept, and the list is sorted, so comparisons ignore the
        // namespace and the order of registration.
        return registry.getKeys().stream().map(ResourceLocation::m_135815_).sorted().toList();
    }

    private static double maxHealth(net.minecraft.world.entity.EntityType<?> type) {
        // Builds a fresh map from the type's default attribute supplier and reads the base value
        // of the attribute the method is named for.
        return new AttributeMap(DefaultAttributes.get(type)).getInstance(Attributes.f_22276_).m_22115_();
    }

    @Test
    void registersEverythingTheModDeclares() {
        assertEquals(List.of("dark_chest", "dark_fragment_ore", "dark_mushroom", "deepslate_dark_fragment_ore", "raw_dark_fragment_block", "shadow_prismarine"), keys(ForgeRegistries.BLOCKS));
        // Each block has an item of the same name, plus dark_fragment, dark_shield, dark_sword,
        // the spawn egg and raw_dark_fragment.
        assertEquals(List.of("dark_chest", "dark_fragment", "dark_fragment_ore", "dark_mushroom", "dark_shield", "dark_sword", "deepslate_dark_fragment_ore",
                "evil_reflection_spawn_egg", "raw_dark_fragment", "raw_dark_fragment_block", "shadow_prismarine"), keys(ForgeRegistries.ITEMS));
        assertEquals(List.of("anomalous_float"), keys(ForgeRegistries.MOB_EFFECTS));
        assertEquals(5, keys(ForgeRegistries.ENTITY_TYPES).size());
        assertEquals(3, keys(ForgeRegistries.BLOCK_ENTITY_TYPES).size());

        assertEquals("evil_reflections:main", EvilReflectionsMod.getNetwork().name.toString());
        // The list is compared in order, so the three messages must be registered in exactly this
        // sequence.
        assertEquals(List.of("SpawnDarkLightningMessage", "AnomalousFloatSyncPacket", "MessageDarkShieldUpdate"),
                EvilReflectionsMod.getNetwork().messages.stream().map(m -> m.type().getSimpleName()).toList());

        assertEquals(259.0, maxHealth(EvilReflectionsMod.DARK_BOSS.get()));
        // The default is 10, while spawned reflections get the difficulty-based values checked in
        // EvilReflectionTest.
        assertEquals(10.0, maxHealth(EvilReflectionsMod.EVIL_REFLECTION.get()));

        // The combat tab must hold only the shield and then the sword, and the second tab only the
        // four block items, in this order.
        assertEquals(List.of(EvilReflectionsMod.DARK_SHIELD.get(), EvilReflectionsMod.DARK_SWORD.get()),
                CreativeModeTabs.f_256797_.contents.stream().map(ItemStack::m_41720_).toList());
        assertEquals(List.of(EvilReflectionsMod.RAW_DARK_FRAGMENT_BLOCK_ITEM.get(), EvilReflectionsMod.DARK_FRAGMENT_ORE_ITEM.get(),
                        EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE_ITEM.get(), EvilReflectionsMod.DARK_MUSHROOM_ITEM.get()),
                CreativeModeTabs.f_256776_.contents.stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void clientRegistersRenderersLayersKeyAndShieldProperty() {
        // The entity and block entity registries hold the five and three types counted above, and
        // each must have a renderer provider.
        for (var type : ForgeRegistries.ENTITY_TYPES.getValues()) assertTrue(EntityRenderers.PROVIDERS.containsKey(type), type.toString());
        for (var type : ForgeRegistries.BLOCK_ENTITY_TYPES.getValues()) assertTrue(BlockEntityRenderDispatcher.PROVIDERS.containsKey(type), type.toString());
        assertTrue(ModelLayers.DEFINITIONS.keySet().containsAll(List.of(DarkBossModel.LAYER_LOCATION, EvilReflectionModel.LAYER_LOCATION, DarkLightningBoltModel.LAYER_LOCATION)));
        // A key mapping must exist with both key code 90 and the name
        // key.evil_reflections.dark_beam.
        assertTrue(Minecraft.m_91087_().f_91066_.keyMappings.stream().anyMatch(k -> k.key == 90 && k.name.equals("key.evil_reflections.dark_beam")));
        assertTrue(ItemProperties.get(EvilReflectionsMod.DARK_SHIELD.get(), new ResourceLocation("blocking")) != null);
    }

    @Test
    void modClassLoadsOnADedicatedServerWithoutTheClientClasses() throws Exception {
        // The test's own class path is rebuilt as URLs so the new loader sees the same jars and
        // folders.
        String[] paths = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] classPath = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) classPath[i] = new File(paths[i]).toURI().toURL();
        // The parent is the platform loader, not the test's, so game and mod classes are loaded
        // afresh here instead of being reused.
        try (URLClassLoader dedicatedServer = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Any class the mod class resolves from the client package fails the load, as it
                // would on a dedicated server.
                if (name.startsWith("net.minecraft.client.")) throw new ClassNotFoundException(name);
                // Logging classes come from the test's loader, so both loaders use the same
                // logging classes.
                if (name.startsWith("org.apache.logging.")) return LoadingTest.class.getClassLoader().loadClass(name);
                return super.loadClass(name, resolve);
            }
        }) {
            // Initialization is requested, so static initializers run and any client reference
            // inside them surfaces here; the loader is closed afterwards.
            Class.forName(EvilReflectionsMod.class.getName(), true, dedicatedServer);
        }
    }

    @Test
    void evilReflectionSpawnRuleIsRegistered() {
        BlockPos pos = new BlockPos(5, 64, 5);
        set(pos.m_7495_(), Blocks.f_50069_);
        // A free spot on a conductor is accepted; with nothing below, it is refused.
        assertTrue(SpawnPlacements.checkSpawnRules(EvilReflectionsMod.EVIL_REFLECTION.get(), level, MobSpawnType.NATURAL, pos, level.random));
        assertFalse(SpawnPlacements.checkSpawnRules(EvilReflectionsMod.EVIL_REFLECTION.get(), level, MobSpawnType.NATURAL, pos.m_7494_(), level.random));
    }
}
