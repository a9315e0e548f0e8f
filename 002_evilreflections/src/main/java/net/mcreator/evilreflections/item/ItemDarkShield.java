/*
 * Registers a custom shield item and implements its heal-on-use behaviour. initElements queues a
 * supplier that builds ItemShieldCustom, and the client model step binds the object-holder field
 * to an inventory model. The shield counts as a shield, and reports its blocking property, only
 * while its holder is not at full health. Right-clicking while hurt starts use, and once the
 * per-player cooldown has passed the server heals the user and nearby hurt tameable entities or
 * players, wears the stack for each heal and stores the use time. Smoke then appears around the
 * user and any neighbour still hurt.
 */
package net.mcreator.evilreflections.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.mcreator.evilreflections.ElementsEvilReflections;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsEvilReflections.ModElement.Tag
public class ItemDarkShield extends ElementsEvilReflections.ModElement {
	
	@GameRegistry.ObjectHolder("evilreflections:darkshield")
	public static final Item block = null;
	
	public ItemDarkShield(ElementsEvilReflections instance) {
		super(instance, 19);
	}
	
	
	@Override
	public void initElements() {
		elements.items.add((Supplier<Item>) () -> new ItemShieldCustom());
	}
	
	
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("evilreflections:darkshield", "inventory"));
	}
	
	
	public class ItemShieldCustom extends ItemShield {
		/**
		 * Minimum gap between heals for one player, measured in world time values; a heal at time
		 * 100 blocks the next one until 150.
		 */
		private static final int REGEN_COOLDOWN = 50;
		/**
		 * Kept on the item object, one entry per player, so one player's heal does not hold back
		 * another's.
		 */
		private final Map<UUID, Long> lastRegenTime = new HashMap<>();
		
		public ItemShieldCustom() {
			this.func_77656_e(1389);
			this.func_77655_b("darkshield");
			this.setRegistryName("darkshield");
			this.func_77637_a(CreativeTabs.field_78037_j);
			this.func_185043_a(new ResourceLocation("blocking"), new IItemPropertyGetter() {
				@SideOnly(Side.CLIENT)
				public float func_185085_a(ItemStack stack, @Nullable World worldIn, @Nullable EntityLivingBase entityIn) {
					// Gives 1 only for a non-null entity that passes the func_184587_cr check,
					// whose active stack is this exact stack instance and that is below full
					// health; otherwise it gives 0, so a holder at full health never shows the
					// blocking state.
					return entityIn != null && entityIn.func_184587_cr() && entityIn.func_184607_cu() == stack &&
											!ItemShieldCustom.this.isFullHealth(entityIn) ? 1.0F : 0.0F;
				}
			});
		}
		
		
		
		@Override
		public String func_77653_i(ItemStack stack) {
			// The shown name is the translation of the translation key plus ".name", with
			// surrounding whitespace removed.
			return I18n.func_74838_a(this.func_77657_g(stack) + ".name").trim();
		}
		
		
		
		@Override
		public boolean isShield(ItemStack stack, @Nullable EntityLivingBase entity) {
			// Non-players never count as shield users, and a player counts only while hurt.
			return entity instanceof EntityPlayer && !isFullHealth((EntityPlayer) entity);
		}
		
		
		
		private boolean isFullHealth(EntityLivingBase entity) {
			return entity.func_110143_aJ() >= entity.func_110138_aP();
		}
		
		
		
		@Override
		public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
			ItemStack itemstack = playerIn.func_184586_b(handIn);
			long currentTime = worldIn.func_82737_E();
			
			
			// At full health the shield cannot be raised at all, and the FAIL result leaves the
			// stack unchanged.
			if(isFullHealth(playerIn)) {
				return new ActionResult<>(EnumActionResult.FAIL, itemstack);
			}
			
			playerIn.func_184598_c(handIn);
			
			
			
			// A player with no entry defaults to 0, so the first heal needs a currentTime of at
			// least 50. With a last heal at 100, uses at times 100 to 149 skip healing but still
			// return SUCCESS.
			if(currentTime - lastRegenTime.getOrDefault(playerIn.func_110124_au(), 0L) >= REGEN_COOLDOWN) {
				// Healing, durability loss and the cooldown update happen only on the server; the
				// client copy of lastRegenTime stays empty.
				if(!worldIn.field_72995_K) {
					playerIn.func_70691_i(6.0F);
					
					
					
					worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, SoundEvents.field_187802_ec, SoundCategory.PLAYERS, 0.5F, 1.0F);
					
					// Wear is 3 for the user plus 2 per healed neighbour, so two hurt neighbours
					// cost 7 in total.
					itemstack.func_77972_a(3, playerIn);
					
					List<EntityLivingBase> nearbyEntities = worldIn.func_175647_a(EntityLivingBase.class,
						playerIn.func_174813_aQ().func_186662_g(4.0),
						e -> e != playerIn &&
							(e instanceof EntityTameable || e instanceof EntityPlayer) &&
							!isFullHealth(e)
					);
					
					for(EntityLivingBase entity : nearbyEntities) {
						entity.func_70691_i(6.0F);
						itemstack.func_77972_a(2, playerIn);
					}
					
					lastRegenTime.put(playerIn.func_110124_au(), currentTime);
				}
				
				spawnRegenerationParticles(worldIn, playerIn);
				
				// The area is queried again after healing, so a neighbour healed back to full gets
				// no smoke; on the client, the particle calls return early.
				List<EntityLivingBase> nearbyEntities = worldIn.func_175647_a(EntityLivingBase.class,
					playerIn.func_174813_aQ().func_186662_g(4.0),
					e -> e != playerIn &&
						(e instanceof EntityTameable || e instanceof EntityPlayer) &&
						!isFullHealth(e)
				);
				
				for(EntityLivingBase entity : nearbyEntities) {
					spawnRegenerationParticles(worldIn, entity);
				}
			}
			
			return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
		}
		
		
		
		/**
		 * Releasing the item does nothing, which replaces the superclass behaviour.
		 */
		@Override
		public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
		}
		
		private void spawnRegenerationParticles(World world, EntityLivingBase entity) {
			// Particles are sent through the server world, so the client side exits before the
			// WorldServer cast.
			if(world.field_72995_K) return;
			
			// Spawns twenty single particles. Each sits at a random point within field_70130_N
			// either side horizontally and between 0.5 and 0.5 plus field_70131_O upward, with
			// Gaussian motion of scale 0.02.
			for(int i = 0; i < 20; i++) {
				double xOffset = world.field_73012_v.nextGaussian() * 0.02D;
				double yOffset = world.field_73012_v.nextGaussian() * 0.02D;
				double zOffset = world.field_73012_v.nextGaussian() * 0.02D;
				((WorldServer) world).func_175739_a(EnumParticleTypes.SMOKE_LARGE,
					entity.field_70165_t + world.field_73012_v.nextFloat() * entity.field_70130_N * 2 - entity.field_70130_N,
					entity.field_70163_u + 0.5D + world.field_73012_v.nextFloat() * entity.field_70131_O,
					entity.field_70161_v + world.field_73012_v.nextFloat() * entity.field_70130_N * 2 - entity.field_70130_N,
					1, xOffset, yOffset, zOffset, 0.0D, (int[]) null);
			}
		}
	}
}
