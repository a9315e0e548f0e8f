/*
 * Projectile entity that, once bound to a block position, circles that block while the block there
 * is a ShadowPrismarineBlock and calls m_146870_ otherwise. The bound position, an id made by XOR
 * of its coordinates, and a validity flag are kept in synced entity data, and getBlockPos returns
 * null whenever the flag is false. Saving writes the position and, for a ShadowPrismarineBlock,
 * its block-state id. Loading rebinds and, where f_46443_ is false, checks the world block. Each
 * tick eases the entity toward a bobbing point on a circle of radius 1.5 around the block. Every
 * 20 ticks it gives two effects to mobs within 5 blocks, and every 60 ticks it has skeletons
 * within 10 blocks call m_6710_ on other mobs within 15 blocks of each skeleton.
 */
package net.mcreator.evilreflections.entity;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.mcreator.evilreflections.block.ShadowPrismarineBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class BlockDarkFragmentEntity extends ThrowableItemProjectile {
	
	private static final EntityDataAccessor<BlockPos> BLOCK_POS = 
		SynchedEntityData.m_135353_(BlockDarkFragmentEntity.class, EntityDataSerializers.f_135038_);
	
	/**
	 * XOR of the coordinates, not unique: (3,64,5) gives 3^64 = 67 and 67^5 = 70, while (1,2,3)
	 * gives 0, the same as the origin.
	 */
	private static final EntityDataAccessor<Integer> BLOCK_ID = 
		SynchedEntityData.m_135353_(BlockDarkFragmentEntity.class, EntityDataSerializers.f_135028_);
	
	private static final EntityDataAccessor<Boolean> HAS_VALID_BLOCK =
		SynchedEntityData.m_135353_(BlockDarkFragmentEntity.class, EntityDataSerializers.f_135035_);
	
	/**
	 * Grows by π/30 per tick, so one circuit takes 60 ticks.
	 */
	private double angle = 0.0;
	/**
	 * Smoothed steering vector kept only by this class; it starts at zero.
	 */
	private Vec3 velocity = Vec3.f_82478_;
	private double verticalOffset = 0.0;
	/**
	 * Grows by π/20 per tick and feeds a ±0.5 bob with a 40-tick period.
	 */
	private double verticalAngle = 0.0;
	private int effectTimer = 0;
	private int skeletonAttackTimer = 0;
	
	public BlockDarkFragmentEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
		super(type, level);
		this.m_20242_(true);
	}
	
	/**
	 * Binds the entity, marks it valid and places it at the point Vec3.m_82512_ derives from the
	 * block.
	 */
	public BlockDarkFragmentEntity(Level level, BlockPos blockPos) {
		super(EvilReflectionsMod.BLOCK_DARK_FRAGMENT_ENTITY.get(), level);
		this.m_20242_(true);
		this.f_19804_.m_135381_(BLOCK_POS, blockPos);
		this.f_19804_.m_135381_(BLOCK_ID, blockPos.m_123341_() ^ blockPos.m_123342_() ^ blockPos.m_123343_());
		this.f_19804_.m_135381_(HAS_VALID_BLOCK, true);
		
		Vec3 blockCenter = Vec3.m_82512_(blockPos);
		this.m_6034_(blockCenter.f_82479_, blockCenter.f_82480_, blockCenter.f_82481_);
	}

	@Override
	protected Item m_7881_() {
		return EvilReflectionsMod.DARK_FRAGMENT.get();
	}
	
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(BLOCK_POS, BlockPos.f_121853_);
		this.f_19804_.m_135372_(BLOCK_ID, 0);
		this.f_19804_.m_135372_(HAS_VALID_BLOCK, false);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		// Writes nothing of the binding unless it is valid; BlockStateId is added only when the
		// world block is a ShadowPrismarineBlock.
		super.m_7380_(compound);
		
		BlockPos blockPos = this.getBlockPos();
		if (blockPos != null && this.f_19804_.m_135370_(HAS_VALID_BLOCK)) {
			compound.m_128405_("BlockX", blockPos.m_123341_());
			compound.m_128405_("BlockY", blockPos.m_123342_());
			compound.m_128405_("BlockZ", blockPos.m_123343_());
			compound.m_128405_("BlockID", this.f_19804_.m_135370_(BLOCK_ID));
			
			BlockState blockState = this.f_19853_.m_8055_(blockPos);
			if (blockState.m_60734_() instanceof ShadowPrismarineBlock) {
				compound.m_128405_("BlockStateId", Block.m_49956_(blockState));
			}
		}
	}
	
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		
		if (compound.m_128441_("BlockX") && compound.m_128441_("BlockY") && compound.m_128441_("BlockZ")) {
			int blockX = compound.m_128451_("BlockX");
			int blockY = compound.m_128451_("BlockY");
			int blockZ = compound.m_128451_("BlockZ");
			
			BlockPos blockPos = new BlockPos(blockX, blockY, blockZ);
			
			this.f_19804_.m_135381_(BLOCK_POS, blockPos);
			// The id is recomputed from the coordinates; the saved BlockID is not read.
			this.f_19804_.m_135381_(BLOCK_ID, blockX ^ blockY ^ blockZ);
			
			// With a saved state id, the binding is valid only if the ids match and the block type
			// fits; without one, the block type alone decides. With no level, or where f_46443_ is
			// true, the binding is marked valid with no world check.
			if (this.f_19853_ != null && !this.f_19853_.f_46443_) {
				BlockState blockState = this.f_19853_.m_8055_(blockPos);
				
				if (compound.m_128441_("BlockStateId")) {
					int savedBlockStateId = compound.m_128451_("BlockStateId");
					int currentBlockStateId = Block.m_49956_(blockState);
					
					if (savedBlockStateId == currentBlockStateId && blockState.m_60734_() instanceof ShadowPrismarineBlock) {
						this.f_19804_.m_135381_(HAS_VALID_BLOCK, true);
						
						Vec3 blockCenter = Vec3.m_82512_(blockPos);
						this.m_6034_(blockCenter.f_82479_, blockCenter.f_82480_, blockCenter.f_82481_);
					} else {
						this.f_19804_.m_135381_(HAS_VALID_BLOCK, false);
					}
				} else {
					if (blockState.m_60734_() instanceof ShadowPrismarineBlock) {
						this.f_19804_.m_135381_(HAS_VALID_BLOCK, true);
						
						Vec3 blockCenter = Vec3.m_82512_(blockPos);
						this.m_6034_(blockCenter.f_82479_, blockCenter.f_82480_, blockCenter.f_82481_);
					} else {
						this.f_19804_.m_135381_(HAS_VALID_BLOCK, false);
					}
				}
			} else {
				this.f_19804_.m_135381_(HAS_VALID_BLOCK, true);
				
				Vec3 blockCenter = Vec3.m_82512_(blockPos);
				this.m_6034_(blockCenter.f_82479_, blockCenter.f_82480_, blockCenter.f_82481_);
			}
		} else {
			// If any coordinate key is missing, the entity is invalid and calls m_146870_ on its
			// next tick.
			this.f_19804_.m_135381_(HAS_VALID_BLOCK, false);
		}
	}
	
	public BlockPos getBlockPos() {
		// Returns null while invalid, even though BLOCK_POS still holds a value.
		return this.f_19804_.m_135370_(HAS_VALID_BLOCK) ? this.f_19804_.m_135370_(BLOCK_POS) : null;
	}
	
	public void setBlockPos(BlockPos pos) {
		// Marks the binding valid without looking at the block; the next tick checks the block
		// type.
		this.f_19804_.m_135381_(BLOCK_POS, pos);
		this.f_19804_.m_135381_(BLOCK_ID, pos.m_123341_() ^ pos.m_123342_() ^ pos.m_123343_());
		this.f_19804_.m_135381_(HAS_VALID_BLOCK, true);
		
		Vec3 blockCenter = Vec3.m_82512_(pos);
		this.m_6034_(blockCenter.f_82479_, blockCenter.f_82480_, blockCenter.f_82481_);
	}
	
	public int getBlockId() {
		return this.f_19804_.m_135370_(BLOCK_ID);
	}
	
	public boolean hasValidBlock() {
		return this.f_19804_.m_135370_(HAS_VALID_BLOCK);
	}

	@Override
	public void m_8119_() {
		// super runs first; an invalid binding then calls m_146870_ and stops the tick.
		super.m_8119_();
		
		if (!this.hasValidBlock()) {
			this.m_146870_();
			return;
		}

		BlockPos blockPos = this.getBlockPos();
		if (blockPos != null && this.f_19853_.m_8055_(blockPos).m_60734_() instanceof ShadowPrismarineBlock) {
			double radius = 1.5;
			angle += Math.PI / 30;
			verticalAngle += Math.PI / 20;
			verticalOffset = 0.5 * Math.sin(verticalAngle);

			Vec3 orbitCenter = Vec3.m_82512_(blockPos);
			double offsetX = radius * Math.cos(angle);
			double offsetZ = radius * Math.sin(angle);
			Vec3 targetPosition = orbitCenter.m_82520_(offsetX, verticalOffset, offsetZ);

			Vec3 desiredVelocity = targetPosition.m_82546_(this.m_20182_());
			// Velocity becomes 0.9 × old + 0.1 × (target − position), and the entity moves a tenth
			// of that. Starting at rest 1.5 units from the target, velocity becomes 0.15 and the
			// step is 0.015, so the entity trails the orbit point.
			this.velocity = this.velocity.m_82490_(0.9).m_82549_(desiredVelocity.m_82490_(0.1));

			Vec3 newPos = this.m_20182_().m_82549_(velocity.m_82490_(0.1));
			this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);

			effectTimer++;
			// Counts ticks; this runs on every 20th tick of the orbit, and
			// applyEffectsToNearbyMobs returns early where f_46443_ is true.
			if (effectTimer >= 20) {
				this.effectTimer = 0;
				this.applyEffectsToNearbyMobs();
			}

			skeletonAttackTimer++;
			// Every 60th tick; the counters advance only while the block check passes.
			if (skeletonAttackTimer >= 60) {
				this.skeletonAttackTimer = 0;
				this.makeSkeletonsAttackNearbyMobs();
			}

			// Particles are sent only from a ServerLevel: five per tick, with spread 0.05.
			if (this.f_19853_ instanceof ServerLevel) {
				ServerLevel serverLevel = (ServerLevel) this.f_19853_;
				serverLevel.m_8767_(ParticleTypes.f_123762_,
						this.m_20185_(), this.m_20186_(), this.m_20189_(),
						5, 0.05, 0.05, 0.05, 0.01);
			}
		} else {
			// When the block is gone, the entity clears the flag and calls m_146870_; the sound is
			// played only on a ServerLevel.
			this.f_19804_.m_135381_(HAS_VALID_BLOCK, false);
			this.m_146870_();
			
			if (this.f_19853_ instanceof ServerLevel) {
				this.f_19853_.m_6263_(null,
					this.m_20185_(), this.m_20186_(), this.m_20189_(),
					SoundEvents.f_144050_,
					SoundSource.BLOCKS,
					2.0F, 1.0F);
			}
		}
	}

	private void applyEffectsToNearbyMobs() {
		if (this.f_19853_.f_46443_) {
			return;
		}

		BlockPos blockPos = this.getBlockPos();
		if (blockPos == null) {
			return;
		}

		// The box is the block grown by 5 on each side. Both effects last 100 ticks with
		// amplifiers 0 and 1, and they are reapplied every 20 ticks.
		AABB area = new AABB(blockPos).m_82400_(5.0);
		this.f_19853_.m_45976_(Mob.class, area).forEach(mob -> {
			mob.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
			mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
		});
	}

	private void makeSkeletonsAttackNearbyMobs() {
		if (this.f_19853_.f_46443_) {
			return;
		}

		BlockPos blockPos = this.getBlockPos();
		if (blockPos == null) {
			return;
		}

		// Skeletons are found within 10 blocks of the bound block, and for each one, every
		// non-skeleton Mob within 15 blocks of that skeleton is passed to m_6710_ in turn.
		AABB skeletonArea = new AABB(blockPos).m_82400_(10.0);
		this.f_19853_.m_45976_(Skeleton.class, skeletonArea).forEach(skeleton -> {
			AABB mobArea = new AABB(skeleton.m_20183_()).m_82400_(15.0);
			this.f_19853_.m_45976_(Mob.class, mobArea).forEach(mob -> {
				if (!(mob instanceof Skeleton)) {
					skeleton.m_6710_(mob);
				}
			});
		});
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// The spawn packet comes from NetworkHooks rather than the default.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
