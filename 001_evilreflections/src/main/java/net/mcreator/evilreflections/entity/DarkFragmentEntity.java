/*
 * Keeps a projectile circling its owner and lets it absorb one hit taken by that owner. Each tick,
 * once the owner is known and the owner's m_6084_ returns true, the fragment steers toward a point
 * that moves on a bobbing circle around the owner and sends out server particles. It is removed
 * after its lifetime or once it has lost its owner. Saving keeps only the owner UUID, the two
 * angles, the lifetime and the flag, so after loading the tick finds the owner again by UUID. The
 * static hurt handler shares the owner field: when that owner is hurt near its fragment, the
 * damage is cancelled and turned into healing.
 */
package net.mcreator.evilreflections.entity;

import java.util.List;
import java.util.UUID;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static onLivingHurt handler on the Forge event bus for this mod id; the instance
 * methods are not involved.
 */
@Mod.EventBusSubscriber(modid = "evil_reflections")
public class DarkFragmentEntity extends ThrowableItemProjectile {
   private LivingEntity owner;
   private UUID ownerUUID;
   /**
    * Counted in both tick branches and saved, so time spent orbiting also counts toward the
    * ownerless removal.
    */
   private int lifetime = 0;
   /**
    * Removal happens once the count exceeds 400, on the 401st counted tick.
    */
   private static final int MAX_LIFETIME = 400; // 20 segundos (400 ticks)
   private double angle = 0;
   private Vec3 orbitCenter;
   /**
    * Carried from tick to tick to smooth the motion; it is not saved, so it starts again at zero
    * after loading.
    */
   private Vec3 velocity = Vec3.f_82478_;
   private double verticalOffset = 0;
   private double verticalAngle = 0;
   private Vec3 targetPosition = Vec3.f_82478_;
   /**
    * Share of the gap to the target added each tick; the rest of the old velocity is kept.
    */
   private float smoothness = 0.15F;
   /**
    * A saved true does not resume orbiting by itself, because the tick also needs a non-null
    * owner.
    */
   private boolean initialized = false;

   public DarkFragmentEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
      super(type, level);
      this.m_20242_(true);
      this.m_20331_(true);
   }

   public DarkFragmentEntity(LivingEntity owner, Level level) {
      super(EvilReflectionsMod.DARK_FRAGMENT_ENTITY.get(), owner, level);
      this.owner = owner;
      this.ownerUUID = owner.m_20148_();
      this.m_20242_(true);
      this.m_20331_(true);
      this.orbitCenter = owner.m_20182_().m_82520_(0.0, 1.0, 0.0);
      this.initialized = true;

      // Mensaje de depuración
      if (level.f_46443_) {
         System.out.println("DarkFragmentEntity creada para el jugador: " + owner.m_7755_().getString());
      }
   }

   protected Item m_7881_() {
      return EvilReflectionsMod.DARK_FRAGMENT.get();
   }

   /**
    * Velocity, orbit centre and vertical offset are not written; the tick rebuilds them from the
    * owner and the angles.
    */
   public void m_7380_(CompoundTag compound) {
      super.m_7380_(compound);
      if (this.ownerUUID != null) {
         compound.m_128362_("OwnerUUID", this.ownerUUID);
      }

      compound.m_128347_("Angle", this.angle);
      compound.m_128347_("VerticalAngle", this.verticalAngle);
      compound.m_128405_("Lifetime", this.lifetime);
      compound.m_128379_("Initialized", this.initialized);
   }

   public void m_7378_(CompoundTag compound) {
      super.m_7378_(compound);
      // Without the key, ownerUUID keeps its current value, which is null on a fresh entity, so no
      // owner is ever found and the fragment takes the ownerless branch.
      if (compound.m_128403_("OwnerUUID")) {
         this.ownerUUID = compound.m_128342_("OwnerUUID");
      }

      this.angle = compound.m_128459_("Angle");
      this.verticalAngle = compound.m_128459_("VerticalAngle");
      this.lifetime = compound.m_128451_("Lifetime");
      this.initialized = compound.m_128471_("Initialized");
   }

   // Método para intentar recuperar el propietario desde el UUID
   private void updateOwnerFromUUID() {
      if (ownerUUID != null && owner == null) {
         // Cube reaching 1000 blocks each way from the fragment; only entities the level returns
         // for it can be matched.
         AABB searchArea = new AABB(
                 m_20182_().f_82479_ - 1000, m_20182_().f_82480_ - 1000, m_20182_().f_82481_ - 1000,
                 m_20182_().f_82479_ + 1000, m_20182_().f_82480_ + 1000, m_20182_().f_82481_ + 1000
         );
         List<Entity> entities = f_19853_.m_6249_((Entity) null, searchArea, e -> true);
         for (Entity entity : entities) {
            // The first living entity whose UUID matches becomes the owner, and the loop stops
            // there.
            if (entity.m_20148_().equals(ownerUUID) && entity instanceof LivingEntity) {
               owner = (LivingEntity) entity;
               initialized = true;
               break;
            }
         }
      }
   }

   public void m_8119_() {
      super.m_8119_();

      // Sin propietario (por ejemplo tras cargar), intentemos recuperarlo por su UUID
      if (owner == null) {
         updateOwnerFromUUID();
         if (owner != null) {
            initialized = true;
            orbitCenter = owner.m_20182_().m_82520_(0.0, 1.0, 0.0);
         }
      }

      if (initialized && owner != null && owner.m_6084_()) {
         lifetime++;
         if (lifetime > MAX_LIFETIME) {
            this.m_146870_();
            return;
         }

         double radius = 1.5;
         // At π/30 per tick a full circle takes 60 ticks; the bob at π/20 repeats every 40 ticks,
         // within ±0.5 blocks.
         angle += Math.PI / 30;
         verticalAngle += Math.PI / 20;
         verticalOffset = 0.5 * Math.sin(verticalAngle);

         orbitCenter = owner.m_20182_().m_82520_(0.0, 1.0, 0.0);

         // Example: with angle π/2 the offset is (0, 1.5), so the target is 1.5 blocks along +Z
         // from a point one block above the owner.
         double offsetX = radius * Math.cos(angle);
         double offsetZ = radius * Math.sin(angle);
         targetPosition = orbitCenter.m_82520_(offsetX, verticalOffset, offsetZ);

         Vec3 currentPosition = this.m_20182_();
         Vec3 direction = targetPosition.m_82546_(currentPosition);
         // Example: starting at rest, 2 blocks from a fixed target, the first step is 0.3; the
         // next velocity is 0.3·0.85 + 1.7·0.15 = 0.51.
         velocity = velocity.m_82490_(1.0F - smoothness).m_82549_(direction.m_82490_(smoothness));

         Vec3 newPos = currentPosition.m_82549_(velocity);
         this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);

         this.m_20242_(true);

         // Particles are sent only through a ServerLevel: 5 per tick, spread 0.05 on each axis,
         // speed 0.01.
         if (this.f_19853_ instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel) this.f_19853_;
            serverLevel.m_8767_(
                    ParticleTypes.f_123762_,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    5,
                    0.05,
                    0.05,
                    0.05,
                    0.01
            );
         }
      } else {
         // Si el propietario ya no está disponible, destruimos la entidad
         lifetime++;
         // The counter keeps its earlier value, so a fragment already past 100 ticks is removed on
         // the first tick without an owner. Only the server removes it: a client copy never has
         // the owner set and goes when the server's does.
         if (lifetime > 100 && !this.f_19853_.f_46443_) { // Esperamos un poco antes de destruirla
            this.m_146870_();
         }
      }
   }

   public boolean m_20147_() {
      return true;
   }

   public boolean m_6087_() {
      return false;
   }

   public boolean m_6094_() {
      return false;
   }

   // Evento para detectar cuando la entidad dueña del fragmento recibe daño
   @SubscribeEvent
   public static void onLivingHurt(LivingHurtEvent event) {
      // Runs for every hurt living entity, not only owners of fragments.
      LivingEntity entity = event.getEntity();
      Level level = entity.f_19853_;

      // A client copy never has its owner set, so the owner check below could only match here.
      if (!level.f_46443_) {
         // Buscar todos los fragmentos oscuros cercanos
         level.m_45976_(DarkFragmentEntity.class, entity.m_20191_().m_82400_(3.0))
                 .stream()
                 .filter(darkFragment -> {
                    // Verificar si este fragmento pertenece al jugador que recibió daño
                    return darkFragment.owner == entity;
                 })
                 .findFirst()
                 .ifPresent(darkFragment -> {
                    // Cancelar el daño que recibirá el jugador
                    event.setCanceled(true);

                    // Curar al jugador con el doble del daño recibido
                    float healAmount = event.getAmount() * 2.0F;
                    // Example: a 4-damage hit is cancelled and heals 8.
                    entity.m_5634_(healAmount);

                    // Sonido
                    level.m_6263_(
                            null,
                            darkFragment.m_20185_(), darkFragment.m_20186_(), darkFragment.m_20189_(),
                            SoundEvents.f_144050_,
                            SoundSource.BLOCKS,
                            2.0F, 1.0F
                    );

                    // Eliminar el fragmento después de curar
                    darkFragment.m_146870_();
                 });
      }
   }
}
