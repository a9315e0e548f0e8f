/*
 * Turns a shield into a healing tool: while the player's m_21223_() is below m_21233_() and a
 * counter kept in the player's persistent data is zero, using it heals the player and nearby
 * injured tamed animals and other players, costs durability, and resets the counter to 50. m_6883_
 * lowers that counter by one per call for a Player, so the healing and the countdown share one
 * persistent value. isBlocking feeds the item property that DarkShieldItemRenderer registers.
 */
package net.mcreator.evilreflections.item;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class DarkShieldItem extends ShieldItem {
    /**
     * Written after each heal; since m_6883_ lowers it by one per call, the next heal needs 50
     * such calls.
     */
    private static final int REGEN_COOLDOWN_TICKS = 50;
    /**
     * The key is shared by the cooldown check, the reset and the per-call decrement.
     */
    private static final String REGEN_COOLDOWN_KEY = "dark_shield_regen_cooldown";

    public DarkShieldItem() {
        super(new Properties().m_41503_(1389));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // At full health, nothing heals and m_6672_ is not called; the player gets a message and
        // m_19100_ is returned.
        if (player.m_21223_() < player.m_21233_()) {
            if (!isOnRegenCooldown(player)) {
                // The amount is capped at the missing health: if m_21233_() is 20 and m_21223_()
                // is 17, it is 3, and each nearby entity also gets 3, whatever it is missing.
                float healAmount = Math.min(6.0F, player.m_21233_() - player.m_21223_());
                player.m_5634_(healAmount);
                int healedEntities = healNearbyEntities(world, player, healAmount);
                if (world instanceof ServerLevel serverWorld) {
                    serverWorld.m_8767_(ParticleTypes.f_123755_, 
                        player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 
                        20, 0.1, 0.1, 0.1, 0.1);
                }
                // Durability cost grows with each additional entity healed
                int damageAmount = 3 + (2 * healedEntities);
                // Healing two nearby entities costs 3 + 2 * 2 = 7 durability; healing none costs
                // 3.
                itemstack.m_41622_(damageAmount, player, p -> p.m_21190_(hand));
                setRegenCooldown(player);
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
            // This runs during the cooldown too, so only the healing waits on the counter, not the
            // m_6672_ call or the m_19096_ result.
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(itemstack);
        }
        player.m_5661_(Component.m_237115_("message.evil_reflections.cant_use_dark_shield"), true);
        return InteractionResultHolder.m_19100_(itemstack);
    }

    private boolean isOnRegenCooldown(Player player) {
        // Any positive stored value counts as an active cooldown.
        return player.getPersistentData().m_128451_(REGEN_COOLDOWN_KEY) > 0;
    }

    private void setRegenCooldown(Player player) {
        player.getPersistentData().m_128405_(REGEN_COOLDOWN_KEY, REGEN_COOLDOWN_TICKS);
    }

    private int healNearbyEntities(Level world, Player player, float healAmount) {
        List<LivingEntity> nearbyEntities = world.m_45976_(LivingEntity.class, 
            player.m_20191_().m_82400_(4.0));
        int healedEntities = 0;
        for (LivingEntity entity : nearbyEntities) {
            // Only injured tamed animals and other injured players are healed
            if ((entity instanceof TamableAnimal tameable && tameable.m_21824_() && entity.m_21223_() < entity.m_21233_()) ||
                (entity instanceof Player && entity != player && entity.m_21223_() < entity.m_21233_())) {
                entity.m_5634_(healAmount);
                healedEntities++;
                if (world instanceof ServerLevel serverWorld) {
                    serverWorld.m_8767_(ParticleTypes.f_123755_, 
                        entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 
                        20, 0.1, 0.1, 0.1, 0.1);
                }
            }
        }
        return healedEntities;
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int itemSlot, boolean isSelected) {
        if (entity instanceof Player player) {
            // The decrement stops at zero, so the stored value never goes negative.
            int cooldown = player.getPersistentData().m_128451_(REGEN_COOLDOWN_KEY);
            if (cooldown > 0) {
                player.getPersistentData().m_128405_(REGEN_COOLDOWN_KEY, cooldown - 1);
            }
        }
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Reports exactly the actions in Forge's default shield action set.
        return ToolActions.DEFAULT_SHIELD_ACTIONS.contains(toolAction);
    }

    public static boolean isBlocking(ItemStack stack, Player player) {
        // All three must hold: m_6117_() is true, m_21211_() is this same stack object (compared
        // with ==), and the player is below m_21233_(); at full health, it is false.
        return player.m_6117_() && player.m_21211_() == stack && player.m_21223_() < player.m_21233_();
    }
}
