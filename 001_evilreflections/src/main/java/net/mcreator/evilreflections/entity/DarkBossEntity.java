/*
 * Defines a hostile boss mob and a helper that spawns it when a set 11-block pattern is built near
 * a player. A static level-tick handler scans the area around every server player for the pattern:
 * a 3x3 layer of one block type under a two-block column of another. When it finds one, it clears
 * those blocks and spawns the boss with health and damage chosen by difficulty. Each call of the
 * boss's m_8119_ runs its server-side behaviour: boss bar upkeep, an area attack on a random
 * cooldown, teleports, lightning, and on hard difficulty a regeneration phase. Three synced data
 * entries carry the regeneration and attack-effect state to the other side, which only draws
 * particles from them.
 */
package net.mcreator.evilreflections.entity;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.mcreator.evilreflections.item.DarkSwordItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static methods with the Forge event bus, so onWorldTick receives every level tick
 * event without the boss itself existing.
 */
@Mod.EventBusSubscriber(modid = "evil_reflections")
public class DarkBossEntity extends Monster {

    /**
     * A fixed UUID gives every boss instance a modifier with the same identity; the constructor
     * applies it once.
     */
    private static final UUID KNOCKBACK_RESISTANCE_UUID = UUID.fromString("556E1665-8B10-40C8-8F9D-CF9B1667F295");
    private static final AttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AttributeModifier(
            KNOCKBACK_RESISTANCE_UUID,
            "Knockback resistance",
            1.0,
            AttributeModifier.Operation.ADDITION
    );

    /**
     * One bar per boss; m_6457_, m_6452_ and the range loop in m_8119_ add and remove players from
     * it.
     */
    private final ServerBossEvent bossEvent;
    /**
     * Distances are compared as 32 * 32 = 1024 against m_20280_, so that value is treated as a
     * squared distance and no square root is taken.
     */
    private static final int BOSS_BAR_VISIBILITY_RANGE = 32;

    /**
     * Counts m_8119_ calls on hard difficulty only; m_6469_ resets it on each hit that passes its
     * filter, and a finished regeneration resets it too. Reaching 200 starts regeneration.
     */
    private int timeSinceLastHit = 0;
    /**
     * Counts calls between heals while regenerating and wraps back to 0 at 20.
     */
    private int regenTimer = 0;

    /**
     * Only advanced by spawnRegenerationParticles, 0.2 radians per call; it grows without bound,
     * which cos and sin tolerate.
     */
    private float particleAngle = 0;

    /**
     * Starts at 0, so the first server-side m_8119_ call performs the combined attack at once and
     * then draws a real cooldown.
     */
    private int combinedAttackCooldown = 0;

    /**
     * Registered against this class; m_8097_ gives each entry its default, the server branch of
     * m_8119_ writes them, and the other branch only reads them to choose particles.
     */
    private static final EntityDataAccessor<Boolean> IS_REGENERATING = SynchedEntityData.m_135353_(DarkBossEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SPAWN_COMBINED_PARTICLES = SynchedEntityData.m_135353_(DarkBossEntity.class, EntityDataSerializers.f_135035_);
    /**
     * performCombinedAttack sets this to 10 and m_8119_ lowers it by one per server call; reaching
     * 0 clears SPAWN_COMBINED_PARTICLES, so the effect shows for 10 calls.
     */
    private static final EntityDataAccessor<Integer> COMBINED_PARTICLE_TIMER = SynchedEntityData.m_135353_(DarkBossEntity.class, EntityDataSerializers.f_135028_);

    public DarkBossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

        // Установка резистентности к отбрасыванию
        this.m_21051_(Attributes.f_22278_).m_22125_(KNOCKBACK_RESISTANCE_MODIFIER);
    }

    @Override
    protected void m_8097_() {
        // The parent's entries are defined first; every accessor declared above needs its default
        // here before any getter or setter reads it.
        super.m_8097_();
        this.f_19804_.m_135372_(IS_REGENERATING, false);
        this.f_19804_.m_135372_(SPAWN_COMBINED_PARTICLES, false);
        this.f_19804_.m_135372_(COMBINED_PARTICLE_TIMER, 0);
    }

    public boolean isRegenerating() {
        return this.f_19804_.m_135370_(IS_REGENERATING);
    }

    public void setRegenerating(boolean regenerating) {
        this.f_19804_.m_135381_(IS_REGENERATING, regenerating);
    }

    public boolean shouldSpawnCombinedParticles() {
        return this.f_19804_.m_135370_(SPAWN_COMBINED_PARTICLES);
    }

    public void setSpawnCombinedParticles(boolean spawn) {
        this.f_19804_.m_135381_(SPAWN_COMBINED_PARTICLES, spawn);
    }

    public int getCombinedParticleTimer() {
        return this.f_19804_.m_135370_(COMBINED_PARTICLE_TIMER);
    }

    public void setCombinedParticleTimer(int timer) {
        this.f_19804_.m_135381_(COMBINED_PARTICLE_TIMER, timer);
    }

    /**
     * These are only base values: spawnDarkBoss overwrites max health and attack damage per
     * difficulty, so 259 and 3.0 stay in force only for bosses created another way, such as by a
     * spawner.
     */
    public static AttributeSupplier.Builder createAttributes() {
        final double maxHealth = 259.0;
        final double attackDamage = 3.0;
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, maxHealth)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, attackDamage)
                .m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Targeting players sits in the target selector at priority 1; the movement goals are
        // ranked 2 to 4, with lower numbers taking precedence.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        // The anonymous override makes wandering start only when m_5912_ returns false and the
        // normal start check also passes.
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0) {
            @Override
            public boolean m_8036_() {
                return !DarkBossEntity.this.m_5912_() && super.m_8036_();
            }
        });
    }

    /**
     * Spawner spawns skip both checks. Any other spawn needs the complete structure at pos first,
     * and only then the standard monster rules, because && short-circuits.
     */
    public static boolean checkSpawnRules(EntityType<DarkBossEntity> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource randomSource) {
        if (spawnType == MobSpawnType.SPAWNER) {
            return true;
        } else {
            return DarkBossStructureDetector.isStructureComplete(level, pos) &&
                    Monster.m_219013_(entityType, level, spawnType, pos, randomSource);
        }
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Runs once per level tick, at the END phase and only where m_5776_ is false; the
        // ServerLevel cast below depends on that check.
        if (event.phase == TickEvent.Phase.END && !event.level.m_5776_()) {
            ServerLevel serverLevel = (ServerLevel) event.level;
            for (ServerPlayer player : serverLevel.m_6907_()) {
                BlockPos playerPos = player.m_20183_();
                // With range 16 each player's scan covers 33 x 17 x 33 = 18513 positions, and each
                // position reads up to 11 blocks.
                DarkBossStructureDetector.checkStructuresInRange(serverLevel, playerPos, 16);
            }
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Adds the player only if already within 32 blocks; m_8119_ re-checks range on every
        // server call, so players who arrive later are still picked up.
        if (this.m_20280_(player) <= BOSS_BAR_VISIBILITY_RANGE * BOSS_BAR_VISIBILITY_RANGE) {
            this.bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Removal is unconditional; removing a player who is not on the bar is handled by the bar
        // itself.
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Bar progress is current over max health, for example 129.5 / 259 = 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // When m_46461_ holds on the server side, the boss plays a sound, is discarded and returns
        // early, so none of the logic below runs that call.
        if (!this.f_19853_.f_46443_ && this.f_19853_.m_46461_()) {
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 3.0F, -0.6F);
            this.m_142687_(RemovalReason.DISCARDED);
            return;
        }

        if (!this.f_19853_.f_46443_) {
            if (this.combinedAttackCooldown > 0) {
                this.combinedAttackCooldown--;
            } else {
                performCombinedAttack();

                // Если здоровье босса ниже 25%, вызываем атаку чаще (каждые 4-13 секунд)
                int minCooldown = 600; // Минимум 30 секунд
                int maxCooldown = 800; // Максимум 40 секунд

                // For the base 259 max health the threshold is 64.75, which switches the cooldown
                // to the short range.
                if (this.m_21223_() < this.m_21233_() * 0.25) { // Если здоровье ниже 25%
                    minCooldown = 75; // Минимум 4 секунды
                    maxCooldown = 250; // Максимум 13 секунд
                }

                // Генерация случайного кулдауна
                this.combinedAttackCooldown = minCooldown + this.f_19796_.m_188503_(maxCooldown - minCooldown + 1);
            }

            // Counts down the synced timer set by performCombinedAttack; the flag is cleared in
            // the same call in which the timer reaches 0.
            if (getCombinedParticleTimer() > 0) {
                setCombinedParticleTimer(getCombinedParticleTimer() - 1);
                if (getCombinedParticleTimer() == 0) {
                    setSpawnCombinedParticles(false);
                }
            }

            // Keeps bar membership in step with distance: players within range are added if
            // missing, and players outside are removed if present.
            for (ServerPlayer player : ((ServerLevel) this.f_19853_).m_6907_()) {
                if (this.m_20280_(player) <= BOSS_BAR_VISIBILITY_RANGE * BOSS_BAR_VISIBILITY_RANGE) {
                    if (!this.bossEvent.m_8324_().contains(player)) {
                        this.bossEvent.m_6543_(player);
                    }

                    // Lightning is tried only for players in range for whom f_8941_.m_9294_()
                    // holds; shootLightning applies its own timing on top.
                    if (player.f_8941_.m_9294_()) {
                        shootLightning(player);
                    }
                } else {
                    if (this.bossEvent.m_8324_().contains(player)) {
                        this.bossEvent.m_6539_(player);
                    }
                }
            }

            if (this.f_19853_ instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) this.f_19853_;
                // Sent through the server level, so 10 particles per call appear 1.5 blocks above
                // the boss's position for the players who receive them.
                serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 10, 0.5D, 0.5D, 0.5D, 0.01D);
            }

            // Tries a teleport whenever the f_19797_ counter is a multiple of 200; teleport may
            // still leave the boss in place.
            if (this.f_19797_ % 200 == 0) {
                teleport();
            }

            // The whole regeneration mechanic exists only on HARD; on other difficulties
            // timeSinceLastHit never advances.
            if (this.f_19853_.m_46791_() == Difficulty.HARD) {
                this.timeSinceLastHit++;

                // The isRegenerating guard stops the start sound from replaying on every call
                // after 200.
                if (this.timeSinceLastHit >= 200 && !this.isRegenerating()) {
                    this.setRegenerating(true);
                    this.regenTimer = 0;
                    this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            SoundEvents.f_12563_, SoundSource.HOSTILE, 1.0F, 0.8F);
                }

                if (this.isRegenerating()) {
                    this.regenTimer++;

                    // Every 20 calls heals min(100, missing health). Example at max 650 and health
                    // 400: heals of 100, 100 and 50 reach 650, and the check below then ends
                    // regeneration.
                    if (this.regenTimer >= 20) {
                        this.regenTimer = 0;
                        float currentHealth = this.m_21223_();
                        float maxHealth = this.m_21233_();
                        float healthToRegen = Math.min(100.0f, maxHealth - currentHealth);

                        if (healthToRegen > 0) {
                            this.m_5634_(healthToRegen);
                            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                    SoundEvents.f_12558_, SoundSource.HOSTILE, 0.8F, 1.2F);
                        }

                        // Full health ends the phase and clears both counters, so a new phase
                        // needs another 200 calls without a hit.
                        if (this.m_21223_() >= this.m_21233_()) {
                            this.setRegenerating(false);
                            this.timeSinceLastHit = 0;
                            this.regenTimer = 0;
                        }
                    }

                    // While regenerating, a sound plays on every 10th value of f_19797_.
                    if (this.f_19797_ % 10 == 0) {
                        this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                                SoundEvents.f_12286_, SoundSource.HOSTILE, 0.5F, 1.5F);
                    }
                }
            }
        }

        // The non-server side only draws particles, driven by the synced flags written above.
        if (this.f_19853_.f_46443_) {
            if (this.isRegenerating()) {
                spawnRegenerationParticles();
            }

            if (this.shouldSpawnCombinedParticles()) {
                spawnCombinedParticles();
            }
        }
    }

    /**
     * Picks a point up to 8 blocks away on x and z. It then walks down from the boss's height
     * until the m_76334_ check passes. If the walk only reaches the minimum height, or the block
     * above the found one is solid too (the point lies inside terrain), the boss stays put.
     */
    private void teleport() {
        double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 16;
        double y = this.m_20186_();
        double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 16;

        // The int cast truncates toward zero, so x = -3.7 becomes -3 and 3.7 becomes 3.
        BlockPos newPos = new BlockPos((int)x, (int)y, (int)z);

        while (newPos.m_123342_() > this.f_19853_.m_141937_() && !this.f_19853_.m_8055_(newPos).m_60767_().m_76334_()) {
            newPos = newPos.m_7495_();
        }

        if (newPos.m_123342_() > this.f_19853_.m_141937_() && !this.f_19853_.m_8055_(newPos.m_7494_()).m_60767_().m_76334_()) {
            // Places the boss centred on top of the found block (+0.5 on x and z, y + 1); the
            // sound is played after the move, at the new position.
            this.m_6021_(newPos.m_123341_() + 0.5, newPos.m_123342_() + 1, newPos.m_123343_() + 0.5);
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, -0.4F);
        }
    }

    /**
     * One counter for the boss rather than per player. shootLightning runs once per qualifying
     * player, so several players on the same call each take a bolt and each bolt lowers the count.
     */
    private int lightningCounter = 0;

    private void shootLightning(ServerPlayer player) {
        // Refills to 4 only if shootLightning happens to run on a multiple of 600. With one player
        // the bolts fall at 600, 650, 700 and 750, because 600 is itself a multiple of 50.
        if (this.f_19797_ % 600 == 0) {
            lightningCounter = 4;
        }

        if (lightningCounter > 0 && this.f_19797_ % 50 == 0) {

            ServerLevel serverLevel = (ServerLevel) this.f_19853_;
            LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(serverLevel);
            lightningBolt.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            lightningBolt.m_20879_(player);
            serverLevel.m_7967_(lightningBolt);

            lightningCounter--;
        }
    }

    /**
     * Checks both hands; either one holding the sword counts.
     */
    private boolean isHoldingDarkSword(Player player) {
        ItemStack mainHandItem = player.m_21205_();
        ItemStack offHandItem = player.m_21206_();
        return (mainHandItem.m_41720_() instanceof DarkSwordItem) || (offHandItem.m_41720_() instanceof DarkSwordItem);
    }

    private void performCombinedAttack() {
        // Players are gathered from the boss's box passed through m_82400_(12); when the list is
        // empty nothing happens, but m_8119_ still draws a new cooldown.
        List<Player> playersInRange = this.f_19853_.m_45976_(Player.class, this.m_20191_().m_82400_(12));

        if (!playersInRange.isEmpty()) {
            for (Player player : playersInRange) {
                // Every player found gets the float effect for 400 ticks at amplifier 0.
                player.m_7292_(new MobEffectInstance(EvilReflectionsMod.ANOMALOUS_FLOAT.get(), 400, 0));
                // Holding the dark sword in either hand spares the player the second effect, which
                // lasts 300 ticks at amplifier 1.
                if (!isHoldingDarkSword(player)) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 300, 1));
                }
                this.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12049_, SoundSource.HOSTILE, 1.0F, 1.0F);
            }

            // The particle flags are set only when at least one player was hit.
            setSpawnCombinedParticles(true);
            setCombinedParticleTimer(10);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // Clears every player from the bar and hides it, so no bar stays on screen after death.
        this.bossEvent.m_7706_();
        this.bossEvent.m_8321_(false);
        if (!this.f_19853_.f_46443_) {
            this.f_19853_.m_7967_(new ExperienceOrb(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 5));

            // The base count is a draw over 19 values plus 1, giving 1 to 19 if the draw is
            // bound-exclusive. A player attacker adds twice lootingLevel from their main hand, for
            // example a base of 7 with level 3 gives 13.
            int dropCount = this.f_19796_.m_188503_(19);
            dropCount += 1;
            if (source.m_7639_() instanceof Player) {
                Player player = (Player) source.m_7639_();
                int lootingLevel = EnchantmentHelper.m_44843_(Enchantments.f_44982_, player.m_21205_());
                dropCount += lootingLevel * 2;
            }

            // Each fragment is dropped as its own single-item stack.
            for (int i = 0; i < dropCount; i++) {
                this.m_19983_(new ItemStack(EvilReflectionsMod.DARK_FRAGMENT.get()));
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Rejects these damage ids and arrow or trident projectiles by returning false before
        // super is reached. Such hits leave timeSinceLastHit and any running regeneration
        // untouched.
        if (source.m_19385_().equals("magic") || source.m_19385_().equals("lightningBolt") ||
                source.m_19385_().equals("cactus") || source.m_19385_().equals("drown") ||
                source.m_7640_() instanceof AbstractArrow || source.m_7640_() instanceof ThrownTrident) {
            return false;
        }
        // The timers are reset before super decides, so a hit that super then refuses still
        // cancels regeneration.
        this.timeSinceLastHit = 0;
        this.setRegenerating(false);
        return super.m_6469_(source, amount);
    }

    public boolean m_147207_(MobEffectInstance effectInstance, @Nullable Entity entity) {
        // Запрет на получение любых эффектов
        return false;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Extends the parent's invulnerability with the fire and lava damage ids.
        return super.m_6673_(source) || source.m_19385_().equals("inFire") || source.m_19385_().equals("onFire")
                || source.m_19385_().equals("lava");
    }

    public boolean m_7301_(MobEffectInstance potioneffect) {
        // Иммунитет ко всем эффектам
        return false;
    }

    /**
     * Draws two particles on opposite sides (offset by pi) of a circle of radius 2 at m_20192_ -
     * 0.5 above the feet; at 0.2 radians per call a full turn takes about 31 calls.
     */
    private void spawnRegenerationParticles() {
        this.particleAngle += 0.2f;

        float radius = 2.0f;
        for (int i = 0; i < 2; i++) {
            float angle = this.particleAngle + (float) Math.PI * i;
            double x = this.m_20185_() + Math.cos(angle) * radius;
            double y = this.m_20186_() + this.m_20192_() - 0.5;
            double z = this.m_20189_() + Math.sin(angle) * radius;

            this.f_19853_.m_6493_(ParticleTypes.f_123755_, true, x, y, z, 0, 0.1, 0);
        }
    }

    /**
     * Three layers: 15 scattered particles of one type, 20 slower ones of another, then a 12-point
     * ring of radius 1.5 at half of m_20206_.
     */
    private void spawnCombinedParticles() {
        for (int i = 0; i < 15; i++) {
            double xOffset = (this.f_19796_.m_188501_() - 0.5F) * 2.0F;
            double yOffset = this.m_20206_() / 2.0F + (this.f_19796_.m_188501_() - 0.5F) * 1.0F;
            double zOffset = (this.f_19796_.m_188501_() - 0.5F) * 2.0F;
            double xSpeed = (this.f_19796_.m_188501_() - 0.5F) * 0.2F;
            double ySpeed = (this.f_19796_.m_188501_() - 0.5F) * 0.1F;
            double zSpeed = (this.f_19796_.m_188501_() - 0.5F) * 0.2F;
            this.f_19853_.m_7106_(ParticleTypes.f_123792_, this.m_20185_() + xOffset, this.m_20186_() + yOffset, this.m_20189_() + zOffset, xSpeed, ySpeed, zSpeed);
        }

        for (int i = 0; i < 20; i++) {
            double xOffset = (this.f_19796_.m_188501_() - 0.5F) * 2.0F;
            double yOffset = this.m_20206_() / 2.0F + (this.f_19796_.m_188501_() - 0.5F) * 1.0F;
            double zOffset = (this.f_19796_.m_188501_() - 0.5F) * 2.0F;
            double xSpeed = (this.f_19796_.m_188501_() - 0.5F) * 0.1F;
            double ySpeed = (this.f_19796_.m_188501_() - 0.5F) * 0.05F;
            double zSpeed = (this.f_19796_.m_188501_() - 0.5F) * 0.1F;
            this.f_19853_.m_7106_(ParticleTypes.f_123799_, this.m_20185_() + xOffset, this.m_20186_() + yOffset, this.m_20189_() + zOffset, xSpeed, ySpeed, zSpeed);
        }

        float radius = 1.5F;
        for (int i = 0; i < 12; i++) {
            // Spaces the ring points 2 * pi / 12 apart (30 degrees); even indices use the first
            // particle type and odd indices the second.
            float angle = (float) (i * Math.PI * 2 / 12);
            double x = this.m_20185_() + Math.cos(angle) * radius;
            double y = this.m_20186_() + this.m_20206_() / 2.0F;
            double z = this.m_20189_() + Math.sin(angle) * radius;

            if (i % 2 == 0) {
                this.f_19853_.m_7106_(ParticleTypes.f_123792_, x, y, z, 0, 0.1, 0);
            } else {
                this.f_19853_.m_7106_(ParticleTypes.f_123799_, x, y, z, 0, 0.05, 0);
            }
        }
    }

    /**
     * pos is the lower block of the column. The pattern is the nine positions one level below pos,
     * plus pos and the block above it.
     */
    static class DarkBossStructureDetector {
        /**
         * Nine layer blocks plus the two column blocks.
         */
        private static final int TOTAL_BLOCKS = 11;

        public static boolean isStructureComplete(ServerLevelAccessor level, BlockPos pos) {
            // Needs all 11 positions to match; blocks around the pattern do not matter.
            return checkStructure(level, pos) == TOTAL_BLOCKS;
        }

        public static void checkStructuresInRange(ServerLevel level, BlockPos centerPos, int range) {
            for (int x = -range; x <= range; x++) {
                // The vertical reach is half the horizontal one: a range of 16 scans y from -8 to
                // 8.
                for (int y = -range / 2; y <= range / 2; y++) {
                    for (int z = -range; z <= range; z++) {
                        BlockPos checkPos = centerPos.m_7918_(x, y, z);
                        if (isStructureComplete(level, checkPos)) {
                            // Removal comes before spawning, so later positions in the same scan
                            // no longer match this structure and one build spawns one boss.
                            removeStructure(level, checkPos);
                            spawnDarkBoss(level, checkPos);
                        }
                    }
                }
            }
        }

        /**
         * Returns how many of the 11 positions hold the expected block, from 0 to 11; partial
         * builds give counts below 11.
         */
        public static int checkStructure(ServerLevelAccessor level, BlockPos pos) {
            int blocksPlaced = 0;

            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos checkPos = pos.m_7918_(x, -1, z);
                    if (level.m_8055_(checkPos).m_60734_() == Blocks.f_50080_) {
                        blocksPlaced++;
                    }
                }
            }

            for (int y = 0; y <= 1; y++) {
                BlockPos checkPos = pos.m_6630_(y);
                if (level.m_8055_(checkPos).m_60734_() == Blocks.f_50353_) {
                    blocksPlaced++;
                }
            }

            return blocksPlaced;
        }

        private static void removeStructure(ServerLevel level, BlockPos pos) {
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos removePos = pos.m_7918_(x, -1, z);
                    // Overwrites all 11 pattern positions with the same replacement state,
                    // whatever each one held.
                    level.m_7731_(removePos, Blocks.f_50016_.m_49966_(), 3);
                }
            }

            for (int y = 0; y <= 1; y++) {
                BlockPos removePos = pos.m_6630_(y);
                level.m_7731_(removePos, Blocks.f_50016_.m_49966_(), 3);
            }
        }

        private static void spawnDarkBoss(ServerLevel level, BlockPos pos) {
            // m_20615_ may return null here, in which case nothing spawns and the structure is
            // still gone.
            DarkBossEntity darkBoss = EvilReflectionsMod.DARK_BOSS.get().m_20615_(level);
            if (darkBoss != null) {
                // Centres the boss at pos.y + 1, the cleared upper column block.
                darkBoss.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, 0, 0);
                Difficulty difficulty = level.m_46791_();

                // Each case overwrites max health and attack damage and sets current health to the
                // same value, so the boss starts with a full bar. NORMAL keeps the base health of
                // 259 but raises damage from 3.0 to 9.0.
                switch (difficulty) {
                    case PEACEFUL:
                        darkBoss.m_21051_(Attributes.f_22276_).m_22100_(100.0);
                        darkBoss.m_21051_(Attributes.f_22281_).m_22100_(2.0);
                        darkBoss.m_21153_(100.0f);
                        break;
                    case EASY:
                        darkBoss.m_21051_(Attributes.f_22276_).m_22100_(150.0);
                        darkBoss.m_21051_(Attributes.f_22281_).m_22100_(4.0);
                        darkBoss.m_21153_(150.0f);
                        break;
                    case NORMAL:
                        darkBoss.m_21051_(Attributes.f_22276_).m_22100_(259.0);
                        darkBoss.m_21051_(Attributes.f_22281_).m_22100_(9.0);
                        darkBoss.m_21153_(259.0f);
                        break;
                    case HARD:
                        darkBoss.m_21051_(Attributes.f_22276_).m_22100_(650.0);
                        darkBoss.m_21051_(Attributes.f_22281_).m_22100_(19.5);
                        darkBoss.m_21153_(650.0f);
                        break;
                }

                // Added to the level only after its position and stats are set.
                level.m_7967_(darkBoss);
            }
        }
    }
}
