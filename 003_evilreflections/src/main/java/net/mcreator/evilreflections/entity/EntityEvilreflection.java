/*
 * Registers a hostile mob with its entry, egg colours, natural spawns and client renderer, and
 * defines the mob and its six-part model. initElements queues the entity entry under ENTITYID,
 * init adds spawns for every biome the registry iterator yields, and the client-only preInit pairs
 * Modelevil_reflection, a fixed texture and a LayerHeldItem layer. On the non-client side each
 * tick the mob either copies the armour of the player from a 20.0 lookup or, when that lookup
 * gives null, calls func_70106_y on itself and may place a new mob beside a random player. Its
 * death handler hands the same attempt to the server.
 */
package net.mcreator.evilreflections.entity;

import java.util.ArrayList;
import java.util.Iterator;

import net.mcreator.evilreflections.ElementsEvilReflections;
import net.mcreator.evilreflections.client.renderer.LayerHeldItem;
import net.mcreator.evilreflections.item.ItemDarkFragment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsEvilReflections.ModElement.Tag
public class EntityEvilreflection extends ElementsEvilReflections.ModElement {
	public static final int ENTITYID = 1;
	public static final int ENTITYID_RANGED = 2;

	public EntityEvilreflection(ElementsEvilReflections instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// The builder sits inside a supplier, so the entry is only built when that supplier is
		// called, not when initElements runs.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("evilreflections", "evilreflection"), ENTITYID).name("evilreflection")
				.tracker(64, 3, true).egg(-0xffff9a, -0xccffcd).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// The numbers passed to addSpawn are the spawn weight 100 and the group size bounds 1 and
		// 4, applied to the whole biome list.
		Biome[] spawnBiomes = allbiomes(Biome.field_185377_q);
		EntityRegistry.addSpawn(EntityCustom.class, 100, 1, 4, EnumCreatureType.MONSTER, spawnBiomes);
	}

	/**
	 * Copies whatever the registry iterator yields into an array in iteration order; an empty
	 * registry gives a zero-length array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> registry) {
		Iterator<Biome> iterator = registry.iterator();
		ArrayList<Biome> biomes = new ArrayList<Biome>();
		while (iterator.hasNext())
			biomes.add(iterator.next());
		return biomes.toArray(new Biome[biomes.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// This is client-only because it builds a RenderLiving and a model; 0.5f is the shadow
		// size passed to RenderLiving.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			RenderLiving<EntityCustom> renderer = new RenderLiving<EntityCustom>(renderManager,
					new Modelevil_reflection(), 0.5f) {
				@Override
				protected ResourceLocation func_110775_a(EntityCustom entity) {
					return new ResourceLocation("evilreflections:textures/evil_reflection.png");
				}
			};
			// Add the custom render layer
			renderer.func_177094_a(new LayerHeldItem(renderer));

			return renderer;
		});
	}

	// Melee
	public static class EntityCustom extends EntityMob {
		/**
		 * Compared with the difference between two func_82737_E readings in canSpawnNearPlayer.
		 */
		private static final int SPAWN_COOLDOWN = 40; // 2 seconds
		/**
		 * Per instance and starting at 0, so a fresh mob passes the cooldown once world time
		 * reaches 40; only spawnNearPlayer on this instance sets it, and the new mob it creates
		 * starts again at 0.
		 */
		private long lastSpawnTime = 0;

		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(0.6f, 1.8f);
			field_70728_aV = 5;
			field_70178_ae = true;
			this.func_94061_f(false);
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Melee attack and player targeting each go in at priority 1 in their own task lists,
			// after the superclass tasks.
			this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1, false));
			this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();

			// This is the non-client branch, as the else branch's comment implies; when
			// func_72935_r is true the tick ends right after func_70106_y, so none of the player
			// logic runs.
			if (!field_70170_p.field_72995_K) {
				if (field_70170_p.func_72935_r()) {
					this.func_70106_y();
					return;
				}

				EntityPlayer closestPlayer = field_70170_p.func_184137_a(this.field_70165_t, this.field_70163_u,
						this.field_70161_v, 20.0, false);
				// With no player from the 20.0 lookup the mob calls func_70106_y on itself, and if
				// the world has any player and both checks in canSpawnNearPlayer pass, one new mob
				// is tried near a player picked at random from the whole world.
				if (closestPlayer == null) {
					this.func_70106_y();

					EntityPlayer newTargetPlayer = getRandomPlayer(field_70170_p);
					if (newTargetPlayer != null && canSpawnNearPlayer(newTargetPlayer)) {
						spawnNearPlayer(newTargetPlayer);
					}
				} else {
					// Runs on every tick a player is in range, so the mob's armour keeps following
					// the player's current armour.
					copyPlayerArmor(closestPlayer);
				}
			} else {
				// Client-side code to display item above the entity and spawn particles
				EntityPlayer closestPlayer = field_70170_p.func_184137_a(this.field_70165_t, this.field_70163_u,
						this.field_70161_v, 10.0, false);
				if (closestPlayer != null) {
					displayItemAboveHead(closestPlayer);
				}
				// Particles are spawned whether or not a player is near.
				spawnParticles();
			}
		}

		@SideOnly(Side.CLIENT)
		private void spawnParticles() {
			for (int i = 0; i < 3; ++i) {
				double offsetX = (this.field_70146_Z.nextDouble() - 0.5) * 1.0;
				double offsetY = this.field_70146_Z.nextDouble() * 0.5;
				double offsetZ = (this.field_70146_Z.nextDouble() - 0.5) * 1.0;
				this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_LARGE, this.field_70165_t + offsetX,
						this.field_70163_u + offsetY, this.field_70161_v + offsetZ, 0.0, 0.0, 0.0);
			}
		}

		/**
		 * Both must hold: at least SPAWN_COOLDOWN ticks since this instance's lastSpawnTime, and
		 * no mob of this class in the box func_186662_g(10.0) returns around the player. Example:
		 * lastSpawnTime 1000 at time 1030 gives 30, below 40, so false.
		 */
		private boolean canSpawnNearPlayer(EntityPlayer player) {
			long currentTime = field_70170_p.func_82737_E();
			return (currentTime - lastSpawnTime >= SPAWN_COOLDOWN)
					&& field_70170_p.func_72872_a(EntityCustom.class, player.func_174813_aQ().func_186662_g(10.0)).isEmpty();
		}

		/**
		 * Up to ten tries at a random point at the player's own height, each needing the check on
		 * the block from func_177977_b plus the empty checks on the spot and on func_177984_a; if
		 * all ten fail nothing spawns and lastSpawnTime is not changed.
		 */
		private void spawnNearPlayer(EntityPlayer player) {
			for (int i = 0; i < 10; ++i) {
				// (nextDouble - 0.5) * 10.0 spans -5 to 5 blocks; for example 0.9 gives +4.
				double spawnX = player.field_70165_t + (field_70170_p.field_73012_v.nextDouble() - 0.5) * 10.0;
				double spawnY = player.field_70163_u;
				double spawnZ = player.field_70161_v + (field_70170_p.field_73012_v.nextDouble() - 0.5) * 10.0;
				BlockPos spawnPos = new BlockPos(spawnX, spawnY, spawnZ);

				if (field_70170_p.func_180495_p(spawnPos.func_177977_b()).func_185914_p()
						&& field_70170_p.func_175623_d(spawnPos)
						&& field_70170_p.func_175623_d(spawnPos.func_177984_a())) {
					EntityCustom newEntity = new EntityCustom(field_70170_p);
					newEntity.func_70107_b(spawnX, spawnY, spawnZ);
					field_70170_p.func_72838_d(newEntity);

					// The timestamp goes on this mob, not on newEntity, so only this instance's
					// cooldown advances.
					lastSpawnTime = field_70170_p.func_82737_E();
					break;
				}
			}
		}

		private void copyPlayerArmor(EntityPlayer player) {
			// Only slots whose type is ARMOR are touched, so the hand slots keep whatever the mob
			// holds.
			for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
				if (slot.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) {
					ItemStack playerArmor = player.func_184582_a(slot);
					// The slot is refilled from a fresh copy every tick, so it mirrors the
					// player's slot, including when that slot holds an empty stack.
					this.func_184201_a(slot, playerArmor.func_77946_l());
					// A copy is never dropped, so killing the mob does not duplicate the armour.
					this.func_184642_a(slot, 0.0F);
				}
			}
		}

		@SideOnly(Side.CLIENT)
		private void displayItemAboveHead(EntityPlayer player) {
			ItemStack heldItem = player.func_184614_ca();
			if (!heldItem.func_190926_b()) {
				RenderItem renderItem = Minecraft.func_71410_x().func_175599_af();
				GlStateManager.func_179094_E();
				GlStateManager.func_179137_b(this.field_70165_t, this.field_70163_u - 0.5, this.field_70161_v);
				GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F); // Reduce the scale to make the item smaller
				GlStateManager.func_179114_b(-this.field_70177_z, 0.0F, 1.0F, 0.0F);
				RenderHelper.func_74519_b();
				renderItem.func_180454_a(heldItem, renderItem.func_175037_a().func_178089_a(heldItem));
				RenderHelper.func_74518_a();
				GlStateManager.func_179121_F();
			}
		}

		@Override
		protected Item func_146068_u() {
			return ItemDarkFragment.block;
		}

		@Override
		public void func_70645_a(DamageSource cause) {
			// super runs first. Then, off the client, one fragment is dropped with zero offset,
			// and a lambda handed to server.func_152344_a re-tests func_72935_r when it runs and
			// tries a respawn using this dead instance's cooldown.
			super.func_70645_a(cause);

			if (!field_70170_p.field_72995_K) {
				this.func_70099_a(new ItemStack(ItemDarkFragment.block, 1), 0.0F);

				MinecraftServer server = field_70170_p.func_73046_m();
				// func_73046_m can give null, and then no respawn is attempted.
				if (server != null) {
					server.func_152344_a(() -> {
						if (!field_70170_p.func_72935_r()) {
							EntityPlayer targetPlayer = getRandomPlayer(field_70170_p);
							if (targetPlayer != null && canSpawnNearPlayer(targetPlayer)) {
								spawnNearPlayer(targetPlayer);
							}
						}
					});
				}
			}
		}

		@Override
		protected void func_110147_ax() {
			// Each attribute is set only if the superclass registered it; the values are 0, 0.3,
			// 10 and 3 in the order of the four checks.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}

		/**
		 * Picks uniformly from the world's player list with the world random; the empty check
		 * avoids nextInt(0), which throws for a zero bound.
		 */
		private EntityPlayer getRandomPlayer(World world) {
			if (world.field_73010_i.isEmpty()) {
				return null;
			}

			int index = world.field_73012_v.nextInt(world.field_73010_i.size());
			return world.field_73010_i.get(index);
		}
	}

	/**
	 * Humanoid shape on a 64 by 64 texture: an 8-unit cube head, an 8x12x4 body and four 4x12x4
	 * limbs, with arms pivoted at ±5 on X and 2 down, and legs at ±2 and 12 down.
	 */
	public static class Modelevil_reflection extends ModelBase {
		private final ModelRenderer head;
		private final ModelRenderer body;
		private final ModelRenderer left_arm;
		private final ModelRenderer right_arm;
		private final ModelRenderer left_leg;
		private final ModelRenderer right_leg;

		public Modelevil_reflection() {
			field_78090_t = 64;
			field_78089_u = 64;

			head = new ModelRenderer(this);
			head.func_78793_a(0.0F, 0.0F, 0.0F);
			head.field_78804_l.add(new ModelBox(head, 0, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F, false));

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, 0.0F, 0.0F);
			body.field_78804_l.add(new ModelBox(body, 16, 16, -4.0F, 0.0F, -2.0F, 8, 12, 4, 0.0F, false));

			left_arm = new ModelRenderer(this);
			left_arm.func_78793_a(5.0F, 2.0F, 0.0F);
			left_arm.field_78804_l.add(new ModelBox(left_arm, 32, 48, -1.0F, -2.0F, -2.0F, 4, 12, 4, 0.0F, false));

			right_arm = new ModelRenderer(this);
			right_arm.func_78793_a(-5.0F, 2.0F, 0.0F);
			right_arm.field_78804_l.add(new ModelBox(right_arm, 40, 16, -3.0F, -2.0F, -2.0F, 4, 12, 4, 0.0F, false));

			left_leg = new ModelRenderer(this);
			left_leg.func_78793_a(2.0F, 12.0F, 0.0F);
			left_leg.field_78804_l.add(new ModelBox(left_leg, 16, 48, -2.0F, 0.0F, -2.0F, 4, 12, 4, 0.0F, false));

			right_leg = new ModelRenderer(this);
			right_leg.func_78793_a(-2.0F, 12.0F, 0.0F);
			right_leg.field_78804_l.add(new ModelBox(right_leg, 0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
				float headPitch, float scale) {
			// Parts render in this order with no transforms between them, each using the incoming
			// scale.
			head.func_78785_a(scale);
			body.func_78785_a(scale);
			left_arm.func_78785_a(scale);
			right_arm.func_78785_a(scale);
			left_leg.func_78785_a(scale);
			right_leg.func_78785_a(scale);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
				float headPitch, float scale, Entity entity) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

			// Dividing degrees by 180/π gives radians; for example 90 degrees of yaw becomes about
			// 1.571.
			head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			head.field_78795_f = headPitch / (180F / (float) Math.PI);

			// Arms swing at rate 0.6662, the right one offset by π so it moves against the left;
			// legs use rate 1.0 with opposite signs, so at limbSwing 0 the right leg sits at
			// +limbSwingAmount and the left at -limbSwingAmount.
			right_arm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
			left_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
			left_arm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * limbSwingAmount;
			right_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;

			// While field_82175_bq is set, the right arm's walk swing is replaced by a pose from
			// func_70678_g: at progress 0 or 1 the sine is 0, giving X -1.5, and at 0.5 X is 0
			// with a 0.1 Z tilt.
			if (entity instanceof EntityCustom && ((EntityCustom) entity).field_82175_bq) {
				// ageInTicks is ticks existed plus the partial tick, so this passes the partial tick.
				float attackProgress = ((EntityCustom) entity).func_70678_g(ageInTicks - entity.field_70173_aa);
				right_arm.field_78795_f = -1.5F + 1.5F * MathHelper.func_76126_a(attackProgress * (float) Math.PI);
				right_arm.field_78796_g = 0.0F;
				right_arm.field_78808_h = 0.1F * MathHelper.func_76126_a(attackProgress * (float) Math.PI);
			} else {
				// Y and Z are reset here because the model instance keeps its angles between
				// calls, and the attack branch's Z tilt would otherwise remain.
				right_arm.field_78796_g = 0.0F;
				right_arm.field_78808_h = 0.0F;
			}
		}
	}

}
