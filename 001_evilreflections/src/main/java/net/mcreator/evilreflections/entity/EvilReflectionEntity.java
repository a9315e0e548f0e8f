/*
 * Defines a hostile mob whose health and attack damage are fixed by the difficulty it spawned at,
 * which copies the armour of the nearest player each tick and drops extra dark fragments on death.
 * Its spawn hook stores that difficulty, applies the stats and plays a sound-and-particle burst
 * once, and the write and read hooks carry the difficulty, the regeneration state and both stat
 * values through saved data. On HARD, the per-tick hook heals it in steps after a quiet period,
 * and the damage hook both blocks a fixed list of damage types and restarts that quiet period. Two
 * static paths place reflections near players: spawnAroundPlayers, and a nested handler subscribed
 * to the Forge event bus that tries every 300 level-time ticks. Both skip players who already have
 * a reflection within their search box.
 */
package net.mcreator.evilreflections.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class EvilReflectionEntity extends Monster {
   /**
    * Set to 10 on each attack, on the server in m_7327_ and on clients through entity event byte
    * 4. It drops by one per m_8107_ call and is read through getAttackAnimationTick.
    */
   private int attackAnimationTick;
   /**
    * Refreshed on every m_8107_ call by updateNearestPlayer. It is null when no player is in the
    * search box, and copyPlayerArmor then clears the armour slots.
    */
   private Player nearestPlayer;
   /**
    * m_6518_ plays the spawn burst only while this is false. Both manual spawn paths set it to
    * true before initializeForManualSpawn and then play the burst themselves.
    */
   private boolean hasPlayedSpawnEffects = false;
   /**
    * Amount the player's bounding box is grown by when looking for an existing reflection before a
    * spawn. The nested handler keeps its own constant with the same value.
    */
   private static final double SPAWN_CHECK_RADIUS = 32.0;
   /**
    * Null until m_6518_ or m_7378_ sets it, and the stat setters fall back to f_19853_.m_46791_()
    * while it is null. Only HARD turns on regeneration in m_8107_.
    */
   private Difficulty spawnDifficulty = null;

   // Regeneration system variables
   private long lastDamageTime = 0L;
   /**
    * Counted down once per m_8107_ call on HARD and set to 100 whenever a healing run stops or is
    * interrupted. A new run can begin only once it is 0 or below.
    */
   private int regenerationCooldown = 0;
   /**
    * True while a healing run is in progress. The start sound plays only when it changes from
    * false to true.
    */
   private boolean isRegenerating = false;

   // Regeneration constants
   private static final int REGENERATION_COOLDOWN_TIME = 100; // 5 seconds cooldown after regeneration
   /**
    * Compared with the difference between f_19853_.m_46467_() and lastDamageTime, so it is
    * measured on that level time value and not in this mob's own update calls.
    */
   private static final int DAMAGE_WAIT_TIME = 100; // 5 seconds without damage
   /**
    * Example: a HARD reflection at 10 of 50 health needs 40 / 4 = 10 heals, which at one heal per
    * 20 calls is 200 calls.
    */
   private static final float REGENERATION_AMOUNT = 4.0F; // Regenerate 4 health points
   /**
    * regenerationTimer counts up to this value during a run and goes back to 0 after each heal.
    */
   private static final int REGENERATION_INTERVAL = 20; // Every 1 second
   /**
    * Reset to 0 when a run starts, so every run waits a full interval before its first heal.
    */
   private int regenerationTimer = 0;

   public EvilReflectionEntity(EntityType<? extends Monster> type, Level level) {
      super(type, level);
   }

   // Apply difficulty-based stats and spawn effects on spawn.
   @Override
   public SpawnGroupData m_6518_(ServerLevelAccessor level,
                                 DifficultyInstance difficultyInstance,
                                 MobSpawnType spawnType,
                                 @Nullable SpawnGroupData spawnGroupData,
                                 @Nullable CompoundTag compoundTag) {

      // super runs first, so the base spawn logic finishes before the stats below overwrite the
      // attribute values. Its result is returned unchanged.
      SpawnGroupData result = super.m_6518_(level, difficultyInstance, spawnType, spawnGroupData, compoundTag);

      // Store spawn difficulty and set health based on it
      this.spawnDifficulty = difficultyInstance.m_19048_();

      // Set health and damage from the spawn difficulty
      this.setMaxHealthBasedOnDifficulty();
      // Both setters replace the attribute base values outright, so the bases from
      // createAttributes only survive when the difficulty matches none of the four cases.
      this.setDamageBasedOnDifficulty();

      // Play spawn effects only on server side and only once
      if (!this.f_19853_.m_5776_() && !this.hasPlayedSpawnEffects) {
         this.playSpawnEffects((ServerLevel) this.f_19853_, this.m_20182_());
         this.hasPlayedSpawnEffects = true;
      }

      return result;
   }

   // Set health based on spawn difficulty.
   private void setMaxHealthBasedOnDifficulty() {
      if (this.spawnDifficulty == null) {
         this.spawnDifficulty = this.f_19853_.m_46791_();
      }

      AttributeInstance healthAttr = this.m_21051_(Attributes.f_22276_);
      if (healthAttr != null) {
         // newHealth keeps this base only if the difficulty matches none of the four cases below.
         double baseHealth = healthAttr.m_22115_();
         double newHealth = baseHealth;

         // Example: HARD writes 50, so a HARD reflection starts at 50 health instead of the base
         // of 10 from createAttributes.
         switch (this.spawnDifficulty) {
            case PEACEFUL:
               newHealth = 0.0;
               break;
            case EASY:
               newHealth = 15.0;
               break;
            case NORMAL:
               newHealth = 20.0;
               break;
            case HARD:
               newHealth = 50.0;
               break;
         }

         // The maximum is raised first and m_21153_ then gets the same value, so the mob starts at
         // its new maximum.
         healthAttr.m_22100_(newHealth);
         this.m_21153_((float) newHealth);

         // Debug info
         if (!this.f_19853_.m_5776_()) {
            System.out.println("EvilReflection spawn difficulty: " + this.spawnDifficulty + ", Max health set to: " + newHealth);
         }
      }
   }

   // Set damage based on spawn difficulty.
   private void setDamageBasedOnDifficulty() {
      if (spawnDifficulty == null) {
         spawnDifficulty = f_19853_.m_46791_();
      }

      AttributeInstance attackDamage = m_21051_(Attributes.f_22281_);
      if (attackDamage != null) {
         // Same scheme as health. For example, NORMAL writes 5.0 over the base of 2.0 from
         // createAttributes.
         double baseDamage = attackDamage.m_22115_();
         double newDamage = baseDamage;

         switch (spawnDifficulty) {
            case PEACEFUL: newDamage = 0.0; break;
            case EASY: newDamage = 2.0; break;
            case NORMAL: newDamage = 5.0; break;
            case HARD: newDamage = 10.0; break;
         }

         attackDamage.m_22100_(newDamage);

         if (!f_19853_.m_5776_()) {
            System.out.println("EvilReflection spawn difficulty: " + spawnDifficulty + ", Attack damage set to: " + newDamage);
         }
      }
   }

   // Save spawn difficulty, regeneration state and stats to NBT.
   @Override
   public void m_7380_(CompoundTag compound) {
      // m_7378_ reads a "Health" key that this method does not write itself, so that key has to
      // come from the super call's data.
      super.m_7380_(compound);

      // Stored by enum name so that Difficulty.valueOf can read it back. If it is null, nothing is
      // written and loading falls back to the level difficulty.
      if (spawnDifficulty != null) {
         compound.m_128359_("SpawnDifficulty", spawnDifficulty.name());
      }
      // Save regeneration data
      compound.m_128356_("LastDamageTime", lastDamageTime);
      compound.m_128405_("RegenerationCooldown", regenerationCooldown);
      compound.m_128379_("IsRegenerating", isRegenerating);
      compound.m_128405_("RegenerationTimer", regenerationTimer);
      // Save max health and attack damage
      AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
      if (maxHealth != null) {
         // The attribute base values are stored, and the load side writes them back through
         // m_22100_.
         compound.m_128347_("MaxHealth", maxHealth.m_22115_());
      }
      AttributeInstance attackDamage = this.m_21051_(Attributes.f_22281_);
      if (attackDamage != null) {
         compound.m_128347_("AttackDamage", attackDamage.m_22115_());
      }
   }
   // Load spawn difficulty, regeneration state and stats from NBT.
   @Override
   public void m_7378_(CompoundTag compound) {
      super.m_7378_(compound);

      // A missing or unknown name falls back to the current level difficulty. For example, a mob
      // saved without the key and loaded on an EASY world gets EASY and no regeneration.
      if (compound.m_128441_("SpawnDifficulty")) {
         try {
            spawnDifficulty = Difficulty.valueOf(compound.m_128461_("SpawnDifficulty"));
         } catch (IllegalArgumentException e) {
            spawnDifficulty = f_19853_.m_46791_();
         }
      } else {
         spawnDifficulty = f_19853_.m_46791_();
      }
      // Load regeneration data
      lastDamageTime = compound.m_128454_("LastDamageTime");
      regenerationCooldown = compound.m_128451_("RegenerationCooldown");
      isRegenerating = compound.m_128471_("IsRegenerating");
      regenerationTimer = compound.m_128451_("RegenerationTimer");
      // Load max health and attack damage from NBT
      if (compound.m_128441_("MaxHealth")) {
         double savedMaxHealth = compound.m_128459_("MaxHealth");
         AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
         if (maxHealth != null) {
            maxHealth.m_22100_(savedMaxHealth);
            // Current health is set again from the saved one, now that the saved maximum allows
            // it.
            this.m_21153_(compound.m_128457_("Health")); // Set current health too
         }
      }

      // Restored only when the key exists. Otherwise the attribute keeps whatever base it already
      // had.
      if (compound.m_128441_("AttackDamage")) {
         double savedAttackDamage = compound.m_128459_("AttackDamage");
         AttributeInstance attackDamage = this.m_21051_(Attributes.f_22281_);
         if (attackDamage != null) {
            attackDamage.m_22100_(savedAttackDamage);
         }
      }
   }
   // Special spawn method to ensure health is set
   public void initializeForManualSpawn(ServerLevel level) {
      // Force immediate difficulty application
      DifficultyInstance diff = level.m_6436_(this.m_20183_());
      // Runs the full m_6518_ path, super included, with SPAWN_EGG and no group data or tag. The
      // difficulty instance is the one for the mob's block position, and both callers invoke this
      // after the entity is already added to the level.
      this.m_6518_(level, diff, MobSpawnType.SPAWN_EGG, null, null);
   }

   // Damage modifier: ignores a fixed set of damage types.
   @Override
   public boolean m_6469_(DamageSource source, float amount) {
      // The time is recorded before the type filter, so even a blocked hit restarts the 100-tick
      // wait and interrupts a healing run.
      this.lastDamageTime = this.f_19853_.m_46467_();
      // Interrupt regeneration if damaged
      if (this.isRegenerating) {
         this.isRegenerating = false;
         this.regenerationCooldown = REGENERATION_COOLDOWN_TIME; // Reset cooldown
      }
      // A source matching any of these eleven types returns false without reaching super, so the
      // mob takes nothing from them.
      if (source.m_276093_(DamageTypes.f_268671_)
              || source.m_276093_(DamageTypes.f_268714_)
              || source.m_276093_(DamageTypes.f_268722_)
              || source.m_276093_(DamageTypes.f_268546_)
              || source.m_276093_(DamageTypes.f_268631_)
              || source.m_276093_(DamageTypes.f_268468_)
              || source.m_276093_(DamageTypes.f_268434_)
              || source.m_276093_(DamageTypes.f_268585_)
              || source.m_276093_(DamageTypes.f_268515_)
              || source.m_276093_(DamageTypes.f_268739_)
              || source.m_276093_(DamageTypes.f_268450_)) {
         return false;
      } else {
         return super.m_6469_(source, amount);
      }
   }

   // Drop Dark Fragments when killed.
   @Override
   protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
      // The super drops come first. One extra fragment stack is then added on top of them.
      super.m_7472_(source, looting, recentlyHitIn);
      ItemStack fragment = new ItemStack(EvilReflectionsMod.DARK_FRAGMENT.get());
      // The size is 1 plus a random value drawn with 1 + looting as its argument, so a higher
      // looting level only changes that argument.
      int amount = 1 + this.f_19796_.m_188503_(1 + looting);
      fragment.m_41764_(amount);
      this.m_19983_(fragment);
   }

   // Regeneration logic and other ticks
   @Override
   public void m_8107_() {
      // Everything below runs after the base update for this call.
      super.m_8107_();
      // Regeneration logic for hard difficulty
      if (this.spawnDifficulty == Difficulty.HARD && !this.f_19853_.f_46443_) {
         long currentTime = this.f_19853_.m_46467_();
         // Count down the regeneration cooldown
         if (this.regenerationCooldown > 0) {
            this.regenerationCooldown--;
         }
         // Check if damage wait time has passed and no cooldown active
         if (currentTime - this.lastDamageTime >= DAMAGE_WAIT_TIME && this.regenerationCooldown <= 0) {
            if (this.m_21223_() < this.m_21233_()) { // Check if health is not full
               if (!this.isRegenerating) {
                  this.isRegenerating = true;
                  this.regenerationTimer = 0;
                  // Play regeneration start sound
                  this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                          SoundEvents.f_11862_, SoundSource.HOSTILE, 0.5F, 1.0F);
               }
               // Regeneration in progress
               this.regenerationTimer++;
               // Example: the timer goes from 19 to 20, the mob heals 4 and the timer resets,
               // giving one heal per 20 calls while the run lasts.
               if (this.regenerationTimer >= REGENERATION_INTERVAL) {
                  // Heal the entity
                  this.m_5634_(REGENERATION_AMOUNT);
                  this.regenerationTimer = 0;
                  // Play healing sound
                  this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                          SoundEvents.f_11865_, SoundSource.HOSTILE, 0.3F, 0.8F);
                  // Spawn healing particles
                  if (this.f_19853_ instanceof ServerLevel) {
                     // Five particles per heal, each within 0.4 horizontally of the mob and
                     // between 1.0 and 1.5 above its position.
                     ServerLevel serverLevel = (ServerLevel) this.f_19853_;
                     for (int i = 0; i < 5; i++) {
                        double offsetX = (this.f_19796_.m_188500_() - 0.5D) * 0.8D;
                        double offsetY = this.f_19796_.m_188500_() * 0.5D;
                        double offsetZ = (this.f_19796_.m_188500_() - 0.5D) * 0.8D;
                        serverLevel.m_8767_(ParticleTypes.f_123762_,
                                this.m_20185_() + offsetX,
                                this.m_20186_() + 1.0D + offsetY,
                                this.m_20189_() + offsetZ,
                                1, 0.0D, 0.0D, 0.0D, 0.0D);
                     }
                  }
               }
            } else {
               // Health is full, stop regenerating
               if (this.isRegenerating) {
                  // Ending the run at full health also restarts the cooldown, so at least 100 more
                  // calls pass before another run can begin.
                  this.isRegenerating = false;
                  this.regenerationCooldown = REGENERATION_COOLDOWN_TIME;
               }
            }
         } else {
            // Conditions not met, stop regenerating
            if (this.isRegenerating) {
               // This covers both an unfinished damage wait and an active cooldown. It only
               // changes state if a run is in progress.
               this.isRegenerating = false;
               this.regenerationCooldown = REGENERATION_COOLDOWN_TIME;
            }
         }
      }
      if (this.attackAnimationTick > 0) {
         // A value of 10 from an attack reaches 0 after ten calls.
         this.attackAnimationTick--;
      }
      // The nearest player is refreshed before armour is copied, so the copy always uses this
      // call's player.
      this.updateNearestPlayer();
      this.copyPlayerArmor();
      // Vanish during the day
      if (this.f_19853_.m_46461_() && !this.f_19853_.f_46443_) {
         // Runs after the work above on the same call, removing the mob with DISCARDED whenever
         // f_19853_.m_46461_() is true and f_46443_ is false.
         this.m_142687_(RemovalReason.DISCARDED);
      }
   }

   // Nearest player detection for armor copying.
   private void updateNearestPlayer() {

      // The box is grown by 16 on each axis, so it is a cube. A player near its corner can be
      // about 16 × √3 ≈ 27.7 blocks away.
      AABB searchArea = this.m_20191_().m_82400_(16.0);

      List<Player> nearbyPlayers = this.f_19853_.m_45976_(Player.class, searchArea);

      if (!nearbyPlayers.isEmpty()) {
         this.nearestPlayer = nearbyPlayers.get(0);
         for (Player player : nearbyPlayers) {
            // Strict less-than means that, among players at equal distance, the earliest in the
            // list is kept.
            if (this.m_20280_(player) < this.m_20280_(this.nearestPlayer)) {
               this.nearestPlayer = player;
            }
         }
      } else {
         this.nearestPlayer = null;
      }
   }

   // Copy player armor to reflection.
   private void copyPlayerArmor() {

      if (this.nearestPlayer != null) {

         EquipmentSlot[] slots = EquipmentSlot.values();

         for (EquipmentSlot slot : slots) {

            // Only slots of type ARMOR are touched, whatever other slots EquipmentSlot.values()
            // returns.
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {

               ItemStack playerArmor = this.nearestPlayer.m_6844_(slot);

                       // This runs on every call, so a change to the player's armour shows up on
                       // the reflection at the next call.
                       this.m_8061_(slot, playerArmor.m_41777_());

                       this.m_21409_(slot, 0.0F);
            }
         }
      } else {

         EquipmentSlot[] slots = EquipmentSlot.values();

         // Clear armor if no player found
         for (EquipmentSlot slot : slots) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
               // Each armour slot gets ItemStack.f_41583_, replacing anything copied from an
               // earlier player.
               this.m_8061_(slot, ItemStack.f_41583_);
            }
         }
      }
   }

   // Attack animation and effects.
   @Override
   public boolean m_7327_(Entity entity) {
      this.attackAnimationTick = 10;
      // Event byte 4 makes clients set the same 10-tick counter in m_7822_.
      this.f_19853_.m_7605_(this, (byte) 4);
      return super.m_7327_(entity);
   }

   // Handle entity events (client-side).
   @Override
   public void m_7822_(byte id) {
      // Matches the byte sent from m_7327_. Any other id is passed to super.
      if (id == 4) {
         this.attackAnimationTick = 10;
      } else {
         super.m_7822_(id);
      }
   }

   // Attack animation getter.
   public int getAttackAnimationTick() {
      return this.attackAnimationTick;
   }

   // AI Goals setup.
   @Override
   protected void m_8099_() {

      // Movement and look goals go to f_21345_ with priorities 1 to 5. The player-targeting goal
      // goes separately to f_21346_.
      this.f_21345_.m_25352_(1, new FloatGoal(this));

      this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));

      this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));

      this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));

      this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

      this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
   }

   // Entity attributes definition.
   public static AttributeSupplier.Builder createAttributes() {

      // These are the bases the spawn-time setters overwrite. Health 10 becomes 15, 20 or 50, and
      // damage 2 becomes 2, 5 or 10, depending on difficulty.
      return Monster.m_33035_()

              .m_22268_(Attributes.f_22276_, 10.0)

              .m_22268_(Attributes.f_22279_, 0.3)

              .m_22268_(Attributes.f_22281_, 2.0)

              .m_22268_(Attributes.f_22277_, 16.0);
   }

   // Visual spawn effects with particles.
   private void playSpawnEffects(ServerLevel level, Vec3 position) {
      // Play spawn sound
      level.m_6263_(null, position.f_82479_, position.f_82480_, position.f_82481_,
              SoundEvents.f_12049_, SoundSource.HOSTILE, 1.0F, 1.2F);
      // Burst of 30 particles
      for(int i = 0; i < 30; i++) {

         // The first burst has 30 particles within 1 block horizontally and 0 to 2 above the
         // position. The second has 15 particles within 0.75 horizontally and 0 to 1.5 above it.
         double offsetX = (level.m_213780_().m_188500_() - 0.5) * 2.0;

         double offsetY = level.m_213780_().m_188500_() * 2.0;

         double offsetZ = (level.m_213780_().m_188500_() - 0.5) * 2.0;

         level.m_8767_(ParticleTypes.f_123762_,

                 position.f_82479_ + offsetX, position.f_82480_ + offsetY, position.f_82481_ + offsetZ,

                 1, 0.0, 0.0, 0.0, 0.0);
      }
      // Add 15 particles of a second type
      for(int i = 0; i < 15; i++) {

         double offsetX = (level.m_213780_().m_188500_() - 0.5) * 1.5;

         double offsetY = level.m_213780_().m_188500_() * 1.5;

         double offsetZ = (level.m_213780_().m_188500_() - 0.5) * 1.5;

         level.m_8767_(ParticleTypes.f_123809_,

                 position.f_82479_ + offsetX, position.f_82480_ + offsetY, position.f_82481_ + offsetZ,

                 1, 0.0, 0.0, 0.0, 0.0);
      }
   }

   // Random spawn logic for players.
   public static void spawnAroundPlayers(ServerLevel level) {
      // Only spawn during nighttime
      if (!level.m_46461_()) {
         // The shuffled copy makes players be tried in a random order on each call.
         List<ServerPlayer> players = new ArrayList<>(level.m_6907_());
         Collections.shuffle(players);
         for(Player player : players) {
            // 10% chance to spawn around each player
            if (level.m_213780_().m_188501_() < 0.1) {
               // Players with a reflection already inside their 32-grown box are skipped.
               if (!isEvilReflectionNearPlayer(level, player)) {
                  Vec3 spawnPos = getRandomSpawnPositionAroundPlayer(player, level.m_213780_());
                  EvilReflectionEntity reflection = EvilReflectionsMod.EVIL_REFLECTION.get().m_20615_(level);
                  if (reflection != null) {
                     // The position is set before the m_45786_ check, so the check tests the
                     // reflection where it would stand. An entity that fails it is never added.
                     reflection.m_6027_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                     // Check if we can spawn here
                     if (level.m_45786_(reflection)) {
                        // Add to world first
                        level.m_7967_(reflection);
                        // Set before initializeForManualSpawn, so its m_6518_ leaves the effects to
                        // the call below and they play once.
                        reflection.hasPlayedSpawnEffects = true;
                        // Now initialize health immediately after it's in the world
                        reflection.initializeForManualSpawn(level);
                        // Play spawn effects
                        reflection.playSpawnEffects(level, spawnPos);

                        // With exactly one player in the level, the method returns after the first
                        // successful spawn.
                        if (level.m_6907_().size() == 1) {
                           return;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   // Check if another reflection is nearby.
   private static boolean isEvilReflectionNearPlayer(ServerLevel level, Player player) {

      // Grown by 32 on each axis, giving a cube rather than a sphere.
      AABB searchArea = player.m_20191_().m_82400_(SPAWN_CHECK_RADIUS);

      List<EvilReflectionEntity> nearbyEntities = level.m_45976_(EvilReflectionEntity.class, searchArea);

      return !nearbyEntities.isEmpty();
   }

   // Random spawn position calculation.
   private static Vec3 getRandomSpawnPositionAroundPlayer(Player player, RandomSource random) {

      // Two values from m_188500_ are scaled, the angle by 2π and the distance by 5, and the point
      // is placed on that circle at the player's own height. Example: an angle of π/2 and a
      // distance of 4 leave x unchanged and add 4 to z.
      double angle = random.m_188500_() * 2.0 * Math.PI;

      double distance = random.m_188500_() * 5.0;

      double x = player.m_20185_() + Math.cos(angle) * distance;

      double z = player.m_20189_() + Math.sin(angle) * distance;

      double y = player.m_20186_();

      return new Vec3(x, y, z);
   }

   public static boolean checkSpawnRules(EntityType<EvilReflectionEntity> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
      // Delegates to the nested handler's check, so both names apply the same rule.
      return EvilReflectionSpawnHandler.checkSpawnRules(entityType, level, spawnType, pos, random);
   }

   // Event handler for random spawning.
   @Mod.EventBusSubscriber(
           modid = "evil_reflections"
   )
   public static class EvilReflectionSpawnHandler {
      private static final int SPAWN_CHANCE = 100;
      private static final int SPAWN_RANGE = 5;
      private static final int SPAWN_COOLDOWN = 300; // 15 seconds
      /**
       * Static, so one value is shared by every level whose tick event reaches this handler. Each
       * level compares its own time with it and overwrites it.
       */
      private static long lastSpawnTime = 0L;
      private static final double SPAWN_CHECK_RADIUS = 32.0;

      @SubscribeEvent
      public static void onWorldTick(TickEvent.LevelTickEvent event) {
         // Only the END phase on the server side goes on. Anything else returns without spawning.
         if (event.phase == TickEvent.Phase.END && !event.level.m_5776_()) {
            ServerLevel serverLevel = (ServerLevel) event.level;
            long currentTime = serverLevel.m_46467_();
            // Example: with the last attempt at 1000, the next one happens at or after 1300.
            if (currentTime - lastSpawnTime >= SPAWN_COOLDOWN) {
               if (!serverLevel.m_46461_()) {
                  List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                  Collections.shuffle(players);
                  for (ServerPlayer player : players) {
                     trySpawnEvilReflection(serverLevel, player);
                     // With one player in the level, the loop stops after that player's attempt.
                     if (serverLevel.m_6907_().size() == 1) {
                        break;
                     }
                  }
               }
               // Updated even when m_46461_() is true and no player was tried, so the 300-tick
               // wait restarts either way.
               lastSpawnTime = currentTime;
            }
         }
      }

      // Try to spawn reflection around player.
      private static void trySpawnEvilReflection(ServerLevel level, ServerPlayer player) {
         // There is no 10% roll here, unlike spawnAroundPlayers. Every shuffled player without a
         // nearby reflection gets an attempt.
         if (!isEvilReflectionNearPlayer(level, player)) {
            Vec3 spawnPos = getRandomSpawnPositionAroundPlayer(player, level.m_213780_());
            // Math.floor is used before the int cast so negative coordinates round down. For
            // example, -3.2 becomes -4, where the cast alone would give -3.
            BlockPos blockPos = new BlockPos((int) Math.floor(spawnPos.f_82479_), (int) Math.floor(spawnPos.f_82480_), (int) Math.floor(spawnPos.f_82481_));
            if (canEvilReflectionSpawnAt(level, blockPos)) {
               EvilReflectionEntity reflection = EvilReflectionsMod.EVIL_REFLECTION.get().m_20615_(level);
               if (reflection != null) {
                  // Rotations are set to zero, and the entity is added to the level before
                  // initializeForManualSpawn runs m_6518_ on it.
                  reflection.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0F, 0.0F);
                  level.m_7967_(reflection);
                  // Set first, so the effects play once, from the call below.
                  reflection.hasPlayedSpawnEffects = true;
                  // Initialize health and effects
                  reflection.initializeForManualSpawn(level);
                  reflection.playSpawnEffects(level, spawnPos);
               }
            }
         }
      }

      // Check nearby reflections for event handler.
      private static boolean isEvilReflectionNearPlayer(ServerLevel level, Player player) {

         // Same 32-grown cube as the outer class's check, using the nested constant.
         AABB searchArea = player.m_20191_().m_82400_(SPAWN_CHECK_RADIUS);

         List<EvilReflectionEntity> nearbyEntities = level.m_45976_(EvilReflectionEntity.class, searchArea);

         return !nearbyEntities.isEmpty();
      }

      // Spawn position for event handler.
      private static Vec3 getRandomSpawnPositionAroundPlayer(ServerPlayer player, RandomSource random) {

         double angle = random.m_188500_() * 2.0 * Math.PI;

         // SPAWN_RANGE keeps this distance scale at 5, the same scale as the outer helper.
         double distance = random.m_188500_() * SPAWN_RANGE;

         double x = player.m_20185_() + Math.cos(angle) * distance;

         double z = player.m_20189_() + Math.sin(angle) * distance;

         double y = player.m_20186_();

         return new Vec3(x, y, z);
      }

      // Position validation for event handler.
      private static boolean canEvilReflectionSpawnAt(ServerLevel level, BlockPos pos) {
         // The box is built at the block's integer coordinates, not centred in the block as in
         // checkSpawnRules below.
         return level.m_45772_(EvilReflectionsMod.EVIL_REFLECTION.get().m_20585_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
      }

      // Manual registration for event handler.
      public static void registerSpawnHandler() {
         // Registers this class's static @SubscribeEvent methods with the Forge event bus.
         MinecraftForge.EVENT_BUS.register(EvilReflectionSpawnHandler.class);
      }

      public static boolean checkSpawnRules(EntityType<EvilReflectionEntity> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
         // Rejects the position unless the block below pos passes the check. Otherwise it tests a
         // box centred in the block.
         if (!level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_())) {
            return false;
         } else {
            return level.m_45772_(entityType.m_20585_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5));
         }
      }
   }

}
