/*
 * Defines a shield item that, when its blocking use ends, heals its hurt user, hurt nearby players
 * and the user's hurt tamed pets, then loses durability according to how many it healed.
 * ItemDarkShield is the mod element: initElements gives the registry a supplier of ItemCustom,
 * Forge fills the static holder once that item is registered, and registerModels (client only)
 * uses the holder to switch between a normal and a blocking model. Right-click only starts use
 * when the player is below max health. On release the server applies healing, sound and
 * durability, and the client spawns particles using the same selection tests.
 */
package net.mcreator.evilreflections.item;

import java.util.function.Supplier;

import net.mcreator.evilreflections.ElementsEvilReflections;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsEvilReflections.ModElement.Tag
public class ItemDarkShield extends ElementsEvilReflections.ModElement {
  /**
   * Null until Forge injects the registered item, so registerModels must run after item
   * registration or it passes null to the model loader.
   */
  @GameRegistry.ObjectHolder("evilreflections:darkshield")
  public static final Item block = null;

  public ItemDarkShield(ElementsEvilReflections instance) {
    super(instance, 15);
  }

  @Override
  public void initElements() {
    // A supplier is used so the item is only constructed when the element list is processed for
    // registration.
    elements.items.add((Supplier<Item>) () -> new ItemCustom());
  }

  @SideOnly(Side.CLIENT)
  @Override
  public void registerModels(ModelRegistryEvent event) {
    // The stack argument is ignored and only the local player is checked, so every rendered
    // darkshield shows the blocking model while the local player is blocking.
    ModelLoader.setCustomMeshDefinition(block, new ItemMeshDefinition() {
      @Override
      public ModelResourceLocation func_178113_a(ItemStack stack) {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // 根据玩家是否在格挡中选择模型
        if (player != null && player.func_184585_cz()) {
          return new ModelResourceLocation("evilreflections:darkshield_blocking", "inventory");
        }
        return new ModelResourceLocation("evilreflections:darkshield", "inventory");
      }
    });
    // Both variants must be registered so the blocking model is baked; otherwise the second
    // location returned above would have no model.
    ModelBakery.registerItemVariants(block, 
      new ResourceLocation("evilreflections:darkshield"),
      new ResourceLocation("evilreflections:darkshield_blocking")
    );
  }

  public static class ItemCustom extends Item {
    private static final int SHIELD_DURATION = 1200;
    private static final float HEAL_AMOUNT = 6.0F;
    /**
     * Extends the heal box this far along each axis from the player's position, giving an 8 by 8
     * by 8 block cube.
     */
    private static final double HEAL_RADIUS = 4.0D;
    private static final int BASE_DURABILITY_COST = 3;
    private static final int PER_ENTITY_COST = 2;

    public ItemCustom() {
      // With the cost formula, a release that heals only the user costs 3 + 1 * 2 = 5, so a new
      // shield lasts about 277 such releases.
      func_77656_e(1389);
      field_77777_bU = 1;
      func_77655_b("darkshield");
      setRegistryName("darkshield");
      func_77637_a(CreativeTabs.field_78037_j);
    }

    @Override
    public int func_77619_b() {
      return 0;
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
      // 仅格挡中的玩家能触发
      if (entity instanceof EntityPlayer && entity.func_184585_cz()) {
        EntityPlayer player = (EntityPlayer)entity;

        // Health, sound and durability change only on the server, and particles only on the
        // client, so each side runs just one branch.
        if (!world.field_72995_K) {
          int healedEntities = 0;

          // 1. 治疗施放者自身
          if (player.func_110143_aJ() < player.func_110138_aP()) {
            player.func_70691_i(HEAL_AMOUNT);
            healedEntities++;
          }

          // 2. 治疗附近实体
          AxisAlignedBB area = new AxisAlignedBB(
            player.field_70165_t - HEAL_RADIUS, player.field_70163_u - HEAL_RADIUS, player.field_70161_v - HEAL_RADIUS,
            player.field_70165_t + HEAL_RADIUS, player.field_70163_u + HEAL_RADIUS, player.field_70161_v + HEAL_RADIUS
          );

          // 2.1 其他玩家（排除自身）
          for (EntityPlayer nearbyPlayer : world.func_72872_a(EntityPlayer.class, area)) {
            // The box query also returns the user, who was already handled in step 1, so identity
            // is checked to avoid healing them twice.
            if (nearbyPlayer != player && nearbyPlayer.func_110143_aJ() < nearbyPlayer.func_110138_aP()) {
              nearbyPlayer.func_70691_i(HEAL_AMOUNT);
              healedEntities++;
            }
          }

          // 2.2 玩家的宠物（可驯服+主人匹配+血量未满）
          for (EntityLiving living : world.func_72872_a(EntityLiving.class, area)) {
            if (living instanceof EntityTameable) {
              EntityTameable tameable = (EntityTameable)living;
              // 仅治疗「已驯服+主人是施放玩家」的宠物
              if (tameable.func_70909_n() && tameable.func_70902_q() == player && living.func_110143_aJ() < living.func_110138_aP()) {
                living.func_70691_i(HEAL_AMOUNT);
                healedEntities++;
              }
            }
          }

          // 3. 音效+耐久消耗
          if (healedEntities > 0) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
              SoundEvents.field_187802_ec, SoundCategory.PLAYERS, 0.5F, 0.4F / (field_77697_d.nextFloat() * 0.4F + 0.8F));
            // For example, healing the caster and two pets costs 3 + 3 * 2 = 9 durability.
            int totalCost = BASE_DURABILITY_COST + healedEntities * PER_ENTITY_COST;
            // The player is passed so that the stack can break in their hand if the cost uses up
            // its remaining durability.
            stack.func_77972_a(totalCost, player);
          }

        } else {
          // --- 客户端粒子效果 ---
          if (player.func_110143_aJ() < player.func_110138_aP()) {
            spawnHealParticles(world, player); // 施放者自身
          }
          AxisAlignedBB area = new AxisAlignedBB(
            player.field_70165_t - HEAL_RADIUS, player.field_70163_u - HEAL_RADIUS, player.field_70161_v - HEAL_RADIUS,
            player.field_70165_t + HEAL_RADIUS, player.field_70163_u + HEAL_RADIUS, player.field_70161_v + HEAL_RADIUS
          );

          for (EntityPlayer nearbyPlayer : world.func_72872_a(EntityPlayer.class, area)) {
            if (nearbyPlayer != player && nearbyPlayer.func_110143_aJ() < nearbyPlayer.func_110138_aP()) {
              spawnHealParticles(world, nearbyPlayer);
            }
          }

          for (EntityLiving living : world.func_72872_a(EntityLiving.class, area)) {
            if (living instanceof EntityTameable) {
              EntityTameable tameable = (EntityTameable)living;
              if (tameable.func_70909_n() && tameable.func_70902_q() == player && living.func_110143_aJ() < living.func_110138_aP()) {
                spawnHealParticles(world, living);
              }
            }
          }
        }
      }
    }

    private void spawnHealParticles(World world, Entity entity) {
      // Fifteen passes with two particles each give 30 per target, spread within 0.75 blocks
      // horizontally of its centre and from its feet up to its height.
      for (int i = 0; i < 15; i++) {
        double x = entity.field_70165_t + (world.field_73012_v.nextDouble() - 0.5D) * 1.5D;
        double y = entity.field_70163_u + world.field_73012_v.nextDouble() * entity.field_70131_O;
        double z = entity.field_70161_v + (world.field_73012_v.nextDouble() - 0.5D) * 1.5D;
        
        world.func_175688_a(EnumParticleTypes.SMOKE_LARGE, x, y, z, 0.0D, 0.1D, 0.0D, new int[0]);
        world.func_175688_a(EnumParticleTypes.SPELL_MOB, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
      }
    }


    @Override
    public int func_77626_a(ItemStack stack) {
      // A long maximum use time, so use normally ends because the player releases the button and
      // not because the timer runs out.
      return 72000;
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
      return 1.0F;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
      // The BLOCK action makes the player count as blocking while in use, which both the release
      // check and the model switch rely on.
      return EnumAction.BLOCK;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
      ItemStack itemstack = playerIn.func_184586_b(handIn);
      
      // 仅在血量未满时开始使用
      if (playerIn.func_110143_aJ() < playerIn.func_110138_aP()) {
        playerIn.func_184598_c(handIn);
        return new ActionResult(EnumActionResult.SUCCESS, itemstack);
      } else {
        return new ActionResult(EnumActionResult.FAIL, itemstack);
      }
    }

    @Override
    public boolean isShield(ItemStack stack, EntityLivingBase entity) {
      // Returning true lets Forge treat the item as a shield when the player blocks.
      return true;
    }
  }
}
