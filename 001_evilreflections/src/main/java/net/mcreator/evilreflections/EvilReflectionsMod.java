/*
 * Registers the mod's blocks, items, block entity types, entity types and one mob effect through
 * deferred registers, then wires setup listeners, a network channel with three message types, and
 * client hooks for keys, renderers and model layers. The constructor attaches each register to the
 * mod event bus, so every RegistryObject field is filled only once registration fires; suppliers
 * that call get() on another object, such as the block items and block entity types, depend on
 * that. Client key input reads DARK_BEAM_KEY, which onKeyRegister must build first, and sends a
 * lightning request to the server over NETWORK. Server code can delay work by a number of ticks
 * through queueServerWork, and the queue is drained at the end of each server tick.
 */
package net.mcreator.evilreflections;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mcreator.evilreflections.block.DarkChestBlock;
import net.mcreator.evilreflections.block.DarkChestBlockEntity;
import net.mcreator.evilreflections.block.DarkFragmentOreBlock;
import net.mcreator.evilreflections.block.DarkFragmentOreBlockEntity;
import net.mcreator.evilreflections.block.DarkMushroomBlock;
import net.mcreator.evilreflections.block.DeepslateDarkFragmentOreBlock;
import net.mcreator.evilreflections.block.DeepslateDarkFragmentOreBlockEntity;
import net.mcreator.evilreflections.block.RawDarkFragmentBlock;
import net.mcreator.evilreflections.block.ShadowPrismarineBlock;
import net.mcreator.evilreflections.client.model.DarkBossModel;
import net.mcreator.evilreflections.client.model.DarkLightningBoltModel;
import net.mcreator.evilreflections.client.model.EvilReflectionModel;
import net.mcreator.evilreflections.client.renderer.DarkBossRenderer;
import net.mcreator.evilreflections.client.renderer.DarkChestRenderer;
import net.mcreator.evilreflections.client.renderer.DarkFragmentOreRenderer;
import net.mcreator.evilreflections.client.renderer.DarkFragmentRenderer;
import net.mcreator.evilreflections.client.renderer.DeepslateDarkFragmentOreRenderer;
import net.mcreator.evilreflections.client.renderer.EvilReflectionRenderer;
import net.mcreator.evilreflections.effect.MobEffectAnomalousFloat;
import net.mcreator.evilreflections.entity.BlockDarkFragmentEntity;
import net.mcreator.evilreflections.entity.DarkBossEntity;
import net.mcreator.evilreflections.entity.DarkFragmentEntity;
import net.mcreator.evilreflections.entity.DarkLightningBoltEntity;
import net.mcreator.evilreflections.entity.EvilReflectionEntity;
import net.mcreator.evilreflections.item.DarkFragmentItem;
import net.mcreator.evilreflections.item.DarkShieldItem;
import net.mcreator.evilreflections.item.DarkShieldItemRenderer;
import net.mcreator.evilreflections.item.DarkSwordItem;
import net.mcreator.evilreflections.item.RawDarkFragmentItem;
import net.mcreator.evilreflections.network.AnomalousFloatSyncPacket;
import net.mcreator.evilreflections.network.MessageDarkShieldUpdate;
import net.mcreator.evilreflections.network.SpawnDarkLightningMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// Основной мод-класс
@Mod("evil_reflections")
public class EvilReflectionsMod {

    public static final String MODID = "evil_reflections";
    /**
     * Set once by the constructor and handed out by get(); it stays null until Forge builds the
     * mod object.
     */
    private static EvilReflectionsMod instance;

    private static final Logger LOGGER = LogManager.getLogger(MODID);
    /**
     * Returned as this side's version and compared with equals in both the client and server
     * acceptance checks, so a peer sending any other string is refused the channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Assigned in setupNetwork during construction; getNetwork, sendToServer, sendToTracking and
     * the key handler all read it and assume it has been set.
     */
    private static SimpleChannel NETWORK;

    /**
     * A DeferredRegister only collects suppliers; the objects are created when the register is
     * attached to the mod event bus in the constructor and its registry event fires.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);

    // Блоки
    public static final RegistryObject<Block> DARK_CHEST = BLOCKS.register("dark_chest", DarkChestBlock::new);
    public static final RegistryObject<Block> SHADOW_PRISMARINE = BLOCKS.register("shadow_prismarine", ShadowPrismarineBlock::new);
    public static final RegistryObject<Block> RAW_DARK_FRAGMENT_BLOCK = BLOCKS.register("raw_dark_fragment_block", RawDarkFragmentBlock::new);
    /**
     * The block entity type DARK_FRAGMENT_ORE_BLOCK_ENTITY below names this block as its only
     * valid block.
     */
    public static final RegistryObject<Block> DARK_FRAGMENT_ORE = BLOCKS.register("dark_fragment_ore", DarkFragmentOreBlock::new);
    public static final RegistryObject<Block> DEEPSLATE_DARK_FRAGMENT_ORE = BLOCKS.register("deepslate_dark_fragment_ore", DeepslateDarkFragmentOreBlock::new);
    public static final RegistryObject<Block> DARK_MUSHROOM = BLOCKS.register("dark_mushroom", DarkMushroomBlock::new);

    // Предметы
    public static final RegistryObject<Item> DARK_FRAGMENT = ITEMS.register("dark_fragment",
            DarkFragmentItem::new);

    /**
     * The supplier calls DARK_MUSHROOM.get() lazily, which works because Forge fills the block
     * registry before the item registry; reading it while the class loads would fail because the
     * RegistryObject is still empty then.
     */
    public static final RegistryObject<Item> DARK_MUSHROOM_ITEM = ITEMS.register("dark_mushroom",
            () -> new BlockItem(DARK_MUSHROOM.get(), new Item.Properties()));


    public static final RegistryObject<Item> RAW_DARK_FRAGMENT = ITEMS.register("raw_dark_fragment",
            RawDarkFragmentItem::new);

    public static final RegistryObject<Item> DARK_CHEST_ITEM = ITEMS.register("dark_chest",
            () -> new BlockItem(DARK_CHEST.get(), new Item.Properties()));

    public static final RegistryObject<Item> SHADOW_PRISMARINE_ITEM = ITEMS.register("shadow_prismarine",
            () -> new BlockItem(SHADOW_PRISMARINE.get(), new Item.Properties()));

    public static final RegistryObject<Item> RAW_DARK_FRAGMENT_BLOCK_ITEM = ITEMS.register("raw_dark_fragment_block",
            () -> new BlockItem(RAW_DARK_FRAGMENT_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> DARK_SHIELD = ITEMS.register("dark_shield",
            DarkShieldItem::new);

    public static final RegistryObject<Item> DARK_FRAGMENT_ORE_ITEM = ITEMS.register("dark_fragment_ore",
            () -> new BlockItem(DARK_FRAGMENT_ORE.get(), new Item.Properties()));

    public static final RegistryObject<Item> DEEPSLATE_DARK_FRAGMENT_ORE_ITEM = ITEMS.register("deepslate_dark_fragment_ore",
            () -> new BlockItem(DEEPSLATE_DARK_FRAGMENT_ORE.get(), new Item.Properties()));

    public static final RegistryObject<Item> DARK_SWORD = ITEMS.register("dark_sword",
            () -> new DarkSwordItem());

    public static final RegistryObject<MobEffect> ANOMALOUS_FLOAT = EFFECTS.register("anomalous_float",
            () -> new MobEffectAnomalousFloat());

    // Сущности
    public static final RegistryObject<EntityType<DarkFragmentEntity>> DARK_FRAGMENT_ENTITY = ENTITIES.register("dark_fragment",
            () -> EntityType.Builder.<DarkFragmentEntity>m_20704_(DarkFragmentEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f).m_20717_(1).m_20712_("dark_fragment"));

    /**
     * Built with the same settings as DARK_FRAGMENT_ENTITY under its own id, and clientSetup gives
     * both types DarkFragmentRenderer.
     */
    public static final RegistryObject<EntityType<BlockDarkFragmentEntity>> BLOCK_DARK_FRAGMENT_ENTITY = ENTITIES.register("block_dark_fragment",
            () -> EntityType.Builder.<BlockDarkFragmentEntity>m_20704_(BlockDarkFragmentEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f).m_20717_(1).m_20712_("block_dark_fragment"));

    /**
     * Each monster type needs attributes from ModEvents.addEntityAttributes and spawn rules from
     * ModEvents.onCommonSetup before it can appear in the world.
     */
    public static final RegistryObject<EntityType<DarkBossEntity>> DARK_BOSS = ENTITIES.register("dark_boss",
            () -> EntityType.Builder.<DarkBossEntity>m_20704_(DarkBossEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.5f, 4.0f).m_20712_("dark_boss"));

    public static final RegistryObject<EntityType<EvilReflectionEntity>> EVIL_REFLECTION = ENTITIES.register("evil_reflection",
            () -> EntityType.Builder.<EvilReflectionEntity>m_20704_(EvilReflectionEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.8f).m_20712_("evil_reflection"));

    /**
     * Its model layer is registered in ClientSetup.registerLayerDefinitions.
     */
    public static final RegistryObject<EntityType<DarkLightningBoltEntity>> DARK_LIGHTNING_BOLT = ENTITIES.register("dark_lightning_bolt",
            () -> EntityType.Builder.<DarkLightningBoltEntity>m_20704_(DarkLightningBoltEntity::new, MobCategory.MISC)
                    .m_20699_(0.0f, 0.0f).m_20712_("dark_lightning_bolt"));

    /**
     * createSpawnEggItem passes the EVIL_REFLECTION RegistryObject itself rather than its value,
     * so the entity type does not have to exist yet when the egg item is built.
     */
    public static final RegistryObject<Item> EVIL_REFLECTION_SPAWN_EGG = ITEMS.register("evil_reflection_spawn_egg",
            () -> createSpawnEggItem());
    
    private static Item createSpawnEggItem() {
        return new ForgeSpawnEggItem(EvilReflectionsMod.EVIL_REFLECTION, 0xFF0000CC, 0xFF3300CC, new Item.Properties());
    }

    // Block Entities
    public static final RegistryObject<BlockEntityType<DarkChestBlockEntity>> DARK_CHEST_ENTITY =
            BLOCK_ENTITIES.register("dark_chest", () -> BlockEntityType.Builder.m_155273_(
                    DarkChestBlockEntity::new,
                    EvilReflectionsMod.DARK_CHEST.get()
            ).m_58966_(null));

    /**
     * The builder lists DARK_FRAGMENT_ORE as the only block for this type, and ClientModEvents
     * binds DarkFragmentOreRenderer to it on the client.
     */
    public static final RegistryObject<BlockEntityType<DarkFragmentOreBlockEntity>> DARK_FRAGMENT_ORE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("dark_fragment_ore", () -> BlockEntityType.Builder.m_155273_(
                    DarkFragmentOreBlockEntity::new,
                    DARK_FRAGMENT_ORE.get()
            ).m_58966_(null));

    /**
     * Follows the same pattern for the deepslate ore, which has its own renderer,
     * DeepslateDarkFragmentOreRenderer.
     */
    public static final RegistryObject<BlockEntityType<DeepslateDarkFragmentOreBlockEntity>> DEEPSLATE_DARK_FRAGMENT_ORE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("deepslate_dark_fragment_ore", () -> BlockEntityType.Builder.m_155273_(
                    DeepslateDarkFragmentOreBlockEntity::new,
                    DEEPSLATE_DARK_FRAGMENT_ORE.get()
            ).m_58966_(null));

    // Клавиша для Dark Beam
    // Made in ClientSetup.onKeyRegister, so a dedicated server never loads the client-only class.
    public static KeyMapping DARK_BEAM_KEY;

    /**
     * Forge calls this once while loading the mod. The registers and listeners are attached here
     * because registry events fire after construction and before any setup event, and registering
     * later would be too late.
     */
    public EvilReflectionsMod() {
        instance = this;
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Регистрация DeferredRegister
        ITEMS.register(modEventBus);
        BLOCKS.register(modEventBus);
        ENTITIES.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        EFFECTS.register(modEventBus);


        // addCreative runs once for each creative tab being built and adds items only to the tabs
        // it matches.
        modEventBus.addListener(this::addCreative);

        // Client setup
        modEventBus.addListener(this::clientSetup);

        // Registering the instance on the game bus lets the non-static tick method receive
        // ServerTickEvent; an instance registration picks up only non-static @SubscribeEvent
        // methods.
        MinecraftForge.EVENT_BUS.register(this);

        // === СЕТЬ ===
        setupNetwork();
        
        // Регистрируем DisplayTest, принимающий любую версию
        ModLoadingContext.get().registerExtensionPoint(IExtensionPoint.DisplayTest.class, 
            () -> new IExtensionPoint.DisplayTest(() -> "ANY", (remote, isServer) -> true));
        
        // Регистрируем обработчик спавна Evil Reflection
        EvilReflectionEntity.EvilReflectionSpawnHandler.registerSpawnHandler();
    }

    /**
     * Builds the channel under the id evil_reflections:main and registers each message class with
     * its encoder, decoder and handler.
     */
    private void setupNetwork() {
        NETWORK = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(MODID, "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // IDs come from registration order: SpawnDarkLightningMessage is 0,
        // AnomalousFloatSyncPacket is 1 and MessageDarkShieldUpdate is 2. Both sides must
        // register the same classes in the same order. New messages belong at the end so
        // existing IDs do not shift.
        int id = 0;
        NETWORK.registerMessage(id++,
                SpawnDarkLightningMessage.class,
                SpawnDarkLightningMessage::encode,
                SpawnDarkLightningMessage::decode,
                SpawnDarkLightningMessage::handle
        );
        
        // Регистрируем пакет синхронизации эффектов Anomalous Float
        NETWORK.registerMessage(id++,
                AnomalousFloatSyncPacket.class,
                AnomalousFloatSyncPacket::encode,
                AnomalousFloatSyncPacket::decode,
                AnomalousFloatSyncPacket::handle
        );

        // This message has no static decoder, so the lambda creates an empty instance and fills it
        // from the buffer with fromBytes.
        NETWORK.registerMessage(id++,
                MessageDarkShieldUpdate.class,
                MessageDarkShieldUpdate::toBytes,
                buffer -> {
                    MessageDarkShieldUpdate message = new MessageDarkShieldUpdate();
                    message.fromBytes(buffer);
                    return message;
                },
                MessageDarkShieldUpdate.Handler::onMessage
        );
    }
    
    public static EvilReflectionsMod get() { return instance; }
    public static SimpleChannel getNetwork() { return NETWORK; }
    
    /**
     * Used from the client to send msg to the server; msg must be an instance of one of the
     * classes registered in setupNetwork.
     */
    public static void sendToServer(Object msg) {
        NETWORK.sendToServer(msg);
    }
    
    /**
     * Used on the server to deliver msg to every client tracking player's entity and also to
     * player's own client.
     */
    public static void sendToTracking(Object msg, ServerPlayer player) {
        NETWORK.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), msg);
    }

    /**
     * Client-only mod-bus listener; the two fragment entity types share one renderer.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        EntityRenderers.m_174036_(EvilReflectionsMod.DARK_FRAGMENT_ENTITY.get(), DarkFragmentRenderer::new);
        EntityRenderers.m_174036_(BLOCK_DARK_FRAGMENT_ENTITY.get(), DarkFragmentRenderer::new);
        
        // Регистрируем обработчик клавиш
        event.enqueueWork(() -> {
            // enqueueWork runs the registration on the main thread after the parallel setup phase
            // instead of on a worker thread.
            MinecraftForge.EVENT_BUS.register(new KeyInputHandler());
        });
    }

    // Обработчик нажатия клавиш
    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class KeyInputHandler {
        /**
         * For each key event, if DARK_BEAM_KEY reports a press and a local player exists, it
         * either asks the server for dark lightning or shows the missing-fragments message.
         */
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            // Relies on DARK_BEAM_KEY having been built by ClientSetup.onKeyRegister, which runs
            // during client startup before any key input arrives.
            if (DARK_BEAM_KEY.m_90859_()) {
                Player player = Minecraft.m_91087_().f_91074_;
                // Key events can arrive with no player present, and in that case nothing is sent
                // or shown.
                if (player != null) {
                    // Проверяем наличие достаточного количества dark fragments
                    if (DarkFragmentItem.hasSufficientDarkFragments(player)) {
                        // The fragment check is made only on this client; the three values read
                        // from the player are passed to SpawnDarkLightningMessage, whose handler
                        // decides what the server does with them.
                        NETWORK.sendToServer(new SpawnDarkLightningMessage(
                                player.m_20185_(), 
                                player.m_20186_(), 
                                player.m_20189_()
                        ));
                    } else {
                        // This branch runs only when the fragment check fails; the text goes to
                        // this player alone and nothing is sent to the server.
                        player.m_5661_(
                            Component.m_237115_("message.evil_reflections.insufficient_dark_fragments"),
                            true
                        );
                    }
                }
            }
        }
    }

    // Клиентские события
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientSetup {
        /**
         * Builds the mapping from a translation key, the default key code 90 and a category key,
         * then hands it to the event so the game lists it and lets players rebind it.
         */
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            DARK_BEAM_KEY = new KeyMapping(
                    "key.evil_reflections.dark_beam",
                    90,
                    "key.categories.evil_reflections"
            );
            event.register(DARK_BEAM_KEY);
        }

        /**
         * Each model's body layer is registered under its LAYER_LOCATION in this event, so a
         * renderer created later can bake that layer.
         */
        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(DarkBossModel.LAYER_LOCATION, DarkBossModel::createBodyLayer);
            event.registerLayerDefinition(EvilReflectionModel.LAYER_LOCATION, EvilReflectionModel::createBodyLayer);
            event.registerLayerDefinition(DarkLightningBoltModel.LAYER_LOCATION, DarkLightningBoltModel::createBodyLayer);
        }

        /**
         * Runs only on the client because the enclosing class is limited to Dist.CLIENT, and it
         * passes the setup event to DarkShieldItemRenderer.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Регистрируем property overrides для щита (только на клиенте)
            DarkShieldItemRenderer.registerPropertyOverrides(event);
        }
    }

    /**
     * Binds renderers to the block entity types and entity types; the get() calls work because
     * registration has finished before this event fires.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Блочный рендерер
            event.registerBlockEntityRenderer(EvilReflectionsMod.DARK_CHEST_ENTITY.get(), DarkChestRenderer::new);
            
            // Рендереры сущностей
            event.registerEntityRenderer(EvilReflectionsMod.DARK_BOSS.get(), DarkBossRenderer::new);
            event.registerEntityRenderer(EvilReflectionsMod.EVIL_REFLECTION.get(), EvilReflectionRenderer::new);
            
            // Рендереры блоков
            event.registerBlockEntityRenderer(EvilReflectionsMod.DARK_FRAGMENT_ORE_BLOCK_ENTITY.get(), DarkFragmentOreRenderer::new);
            event.registerBlockEntityRenderer(EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE_BLOCK_ENTITY.get(), DeepslateDarkFragmentOreRenderer::new);
        }
    }

    // Общие события
    @SuppressWarnings("deprecation")
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        /**
         * Every living entity type needs an attribute set before it can spawn; the two monster
         * types get theirs here from their createAttributes builders.
         */
        @SubscribeEvent
        public static void addEntityAttributes(EntityAttributeCreationEvent event) {
            event.put(EvilReflectionsMod.DARK_BOSS.get(), DarkBossEntity.createAttributes().m_22265_());
            event.put(EvilReflectionsMod.EVIL_REFLECTION.get(), EvilReflectionEntity.createAttributes().m_22265_());
        }

        /**
         * Common setup handlers run in parallel, so enqueueWork moves the spawn placement
         * registration onto the main thread.
         */
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            event.enqueueWork(() -> {
                // Правила спавна Dark Boss
                SpawnPlacements.m_21754_(EvilReflectionsMod.DARK_BOSS.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        DarkBossEntity::checkSpawnRules);
                // Both monster types spawn on the ground at the height map that skips leaves, and
                // each must also pass its own checkSpawnRules.
                SpawnPlacements.m_21754_(EvilReflectionsMod.EVIL_REFLECTION.get(),
                        SpawnPlacements.Type.ON_GROUND,
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        EvilReflectionEntity::checkSpawnRules);
            });
        }
    }

    // Добавление предметов во вкладки
    private void addCreative(CreativeModeTabEvent.BuildContents event) {
        // Each vanilla tab is compared in turn, and every matching branch adds its items in the
        // order written.
        if (event.getTab() == CreativeModeTabs.f_256791_) {
            event.accept(DARK_CHEST_ITEM);
        }
        if (event.getTab() == CreativeModeTabs.f_256968_) {
            event.accept(DARK_FRAGMENT);
            event.accept(RAW_DARK_FRAGMENT);
        }
        if (event.getTab() == CreativeModeTabs.f_256788_) {
            event.accept(SHADOW_PRISMARINE_ITEM);
        }
        if (event.getTab() == CreativeModeTabs.f_256797_) {
            event.accept(DARK_SHIELD);
            event.accept(DARK_SWORD);
        }
        if (event.getTab() == CreativeModeTabs.f_256776_) {
            event.accept(RAW_DARK_FRAGMENT_BLOCK_ITEM);
        }
        // f_256776_ is tested twice, so that tab receives RAW_DARK_FRAGMENT_BLOCK_ITEM first, then
        // the two ore items and the mushroom item.
        if (event.getTab() == CreativeModeTabs.f_256776_) {
            event.accept(DARK_FRAGMENT_ORE_ITEM);
            event.accept(DEEPSLATE_DARK_FRAGMENT_ORE_ITEM);
            event.accept(DARK_MUSHROOM_ITEM);
        }
        if (event.getTab() == CreativeModeTabs.f_256731_) {
            event.accept(EVIL_REFLECTION_SPAWN_EGG);
        }
    }

    // Серверные задачи
    private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();
    /**
     * Queues onComplete to run on the server thread after tick server ticks. For example, tick 20
     * reaches 0 on the twentieth end-of-tick pass, and the task runs then. The task fires only
     * when the count hits exactly 0, so tick must be at least 1. The concurrent queue lets other
     * threads add work while tick iterates it.
     */
    public static void queueServerWork(int tick, Runnable onComplete) {
        workQueue.add(new AbstractMap.SimpleEntry<>(onComplete, tick));
    }

    /**
     * Only the END phase counts down, so each queued entry loses exactly one per server tick.
     */
    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Iterator<AbstractMap.SimpleEntry<Runnable,Integer>> iterator = workQueue.iterator();
            while (iterator.hasNext()) {
                AbstractMap.SimpleEntry<Runnable,Integer> work = iterator.next();
                // SimpleEntry's value can be changed, so the count is updated in place without
                // removing and re-adding the entry.
                work.setValue(work.getValue() - 1);
                if (work.getValue() == 0) {
                    work.getKey().run();
                    // ConcurrentLinkedQueue's iterator supports remove and keeps iterating; its
                    // iterator is weakly consistent, so work that run() adds during this pass may
                    // or may not be counted down in the same pass.
                    iterator.remove();
                }
            }
        }
    }
}
