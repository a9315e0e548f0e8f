package net.mcreator.evilreflections.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.mcreator.evilreflections.client.model.DarkLightningBoltModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Quaternionf;

public class DarkLightningBoltEntity extends LightningBolt {

    // Constructor principal
    public DarkLightningBoltEntity(EntityType<? extends LightningBolt> type, Level world) {
        super(type, world);
    }

    // Constructor para invocar el relámpago con coordenadas específicas
    public DarkLightningBoltEntity(Level world, double x, double y, double z, boolean cosmetic) {
        super(EvilReflectionsMod.DARK_LIGHTNING_BOLT.get(), world);
        this.m_6034_(x, y, z);
        this.m_20874_(cosmetic);
    }

    @Override
    public void m_8119_() {
        // The parent tick runs first, and the fire clearing and damage below then run on every
        // tick the bolt exists.
        super.m_8119_();

        // *** Se detiene cualquier fuego en ese momento/justo después ***
        this.m_20095_();  // Apaga la entidad si está en llamas
        removeFire();     // Remueve bloques de fuego dentro del radio del relámpago

        // Partículas oscuras en el cliente
        if (this.f_19853_.f_46443_) {
            for (int i = 0; i < 20; i++) {
                // Each axis is offset by a random value in [-1, 1), so all 20 particles stay
                // within a 2-block cube around the bolt.
                double posX = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2;
                double posY = this.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 2;
                double posZ = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2;
                this.f_19853_.m_7106_(ParticleTypes.f_123755_, posX, posY, posZ, 0.0, 0.0, 0.0);
            }
        }

        // En el lado del servidor, hacer daño a las entidades cercanas
        if (!this.f_19853_.f_46443_) {
            double radius = 5.0;
            List<LivingEntity> nearbyEntities = this.f_19853_.m_45976_(LivingEntity.class, this.m_20191_().m_82400_(radius));
            for (LivingEntity entity : nearbyEntities) {
                // Players are never damaged. Every other living entity within 5 blocks is hit for
                // 20 again on each tick.
                if (!(entity instanceof Player) && entity.m_6084_()) {
                    entity.m_6469_(this.f_19853_.m_269111_().m_269548_(), 20.0F);
                }
            }
        }
    }

    // Método para eliminar fuego en el área del relámpago oscuro
    private void removeFire() {
        if (!this.f_19853_.f_46443_) {
            int radius = 3;
            BlockPos center = this.m_20183_();
            // Covers a 7×7×7 cube (343 positions) centred on the bolt's block, checked on every
            // tick.
            for (BlockPos pos : BlockPos.m_121940_(
                    center.m_7918_(-radius, -radius, -radius),
                    center.m_7918_(radius, radius, radius)
            )) {
                if (this.f_19853_.m_8055_(pos).m_60734_() == Blocks.f_50083_) {
                    this.f_19853_.m_7471_(pos, false);  // Remueve el bloque de fuego
                }
            }
        }
    }


    // Método para crear relámpagos alrededor del jugador
    public static void spawnDarkLightningAroundPlayer(Level world, double x, double y, double z) {
        if (!world.f_46443_) {  // En el lado del servidor
            // Four bolts, 2 blocks out along +X, -X, +Z and -Z, all at the given y and none at the
            // centre.
            Vec3[] positions = {
                    new Vec3(x + 2, y, z),  // +X
                    new Vec3(x - 2, y, z),  // -X
                    new Vec3(x, y, z + 2),  // +Z
                    new Vec3(x, y, z - 2)   // -Z
            };

            for (Vec3 pos : positions) {
                // Visual only for the parent bolt, so its own strike spares the nearby player; the
                // damage and fire clearing in m_8119_ are this class's own and still run.
                DarkLightningBoltEntity darkLightning = new DarkLightningBoltEntity(world, pos.f_82479_, pos.f_82480_, pos.f_82481_, true);
                world.m_7967_(darkLightning);
            }
        }
    }

    // Renderizador del rayo oscuro
    @OnlyIn(Dist.CLIENT)
    public static class DarkLightningBoltRenderer extends EntityRenderer<DarkLightningBoltEntity> {

        private static final ResourceLocation DARK_LIGHTNING_LOCATION = new ResourceLocation("evil_reflections:textures/entities/dark_lightning_bolt.png");
        private final DarkLightningBoltModel<DarkLightningBoltEntity> model;

        public DarkLightningBoltRenderer(EntityRendererProvider.Context context) {
            super(context);
            this.model = new DarkLightningBoltModel<>(context.m_174023_(DarkLightningBoltModel.LAYER_LOCATION));
        }

        @Override
        public void m_7392_(DarkLightningBoltEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
            matrixStack.m_85836_();  // Guardar el estado de la matriz de transformación
            // Translated before rotating and scaling, so the 1.5 lift is along world up and is not
            // flipped by the negative Y scale.
            matrixStack.m_85837_(0.0D, 1.5D, 0.0D);  // Ajusta la altura del rayo para que baje desde arriba
            // At 0.5 radians per tick, one full turn takes about 12.6 ticks.
            float rotation = (entity.f_19797_ + partialTicks) * 0.5F;  // Rotación adicional para darle vida
            matrixStack.m_252781_(new Quaternionf().rotationY(rotation));  // Aplicar rotación
            matrixStack.m_85841_(1.0F, -1.0F, 1.0F);  // Invertir el rayo para que baje desde el cielo

            // Renderizar el modelo
            this.model.m_6973_(entity, 0, 0, entity.f_19797_ + partialTicks, 0, 0);
            this.model.m_7695_(matrixStack, buffer.m_6299_(this.model.m_103119_(DARK_LIGHTNING_LOCATION)), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

            // Must pair with the push above. The parent render call after it then gets the
            // untransformed matrix.
            matrixStack.m_85849_();  // Restaurar el estado de la matriz de transformación
            super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        }

        @Override
        public ResourceLocation m_5478_(DarkLightningBoltEntity entity) {
            return DARK_LIGHTNING_LOCATION;
        }
    }

    // Clase para registrar los renderizadores
    @Mod.EventBusSubscriber(modid = "evil_reflections", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientHandler {

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Registrar el renderer para la nueva entidad DarkLightningBoltEntity
            event.registerEntityRenderer(EvilReflectionsMod.DARK_LIGHTNING_BOLT.get(), DarkLightningBoltRenderer::new);
        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Registrar la definición del modelo
            event.registerLayerDefinition(DarkLightningBoltModel.LAYER_LOCATION, DarkLightningBoltModel::createBodyLayer);
        }
    }
}
