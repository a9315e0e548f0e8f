/*
 * A sword with an anonymous Tier of fixed values whose m_6282_ returns an Ingredient of the
 * DARK_FRAGMENT item. A hit that the superclass accepts also applies a 100-tick f_19613_ effect.
 * When used with level.m_5776_() false and no cooldown, it creates a DarkFragmentEntity carrying a
 * new one-item fragment stack one block above the player, damages the sword by 1 and starts a
 * 200-tick cooldown; unlike DarkFragmentItem, no fragment is consumed and no sound plays.
 */
package net.mcreator.evilreflections.item;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.mcreator.evilreflections.entity.DarkFragmentEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class DarkSwordItem extends SwordItem {
    private static final int COOLDOWN_TICKS = 200;

    public DarkSwordItem() {
        super(new Tier() {
            public int m_6609_() { return 3300; }
            public float m_6624_() { return 8.0F; }
            public float m_6631_() { return 4.6F; }
            public int m_6604_() { return 3; }
            public int m_6601_() { return 15; }
            public Ingredient m_6282_() { 
                return Ingredient.m_43929_(EvilReflectionsMod.DARK_FRAGMENT.get()); 
            }
        }, 3, -2.4F, new Properties());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (super.m_7579_(stack, target, attacker)) {
            // Duration 100 ticks, amplifier 0; only added when the superclass hit returns true,
            // whose result is passed through.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
            return true;
        }
        return false;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        
        // Both conditions share one test, so m_5776_() being true or an active cooldown leads to
        // m_19100_ with the stack untouched.
        if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
            DarkFragmentEntity darkFragment = new DarkFragmentEntity(player, level);
            // The entity gets a fresh fragment stack, not the sword's own stack.
            darkFragment.m_37446_(new ItemStack(EvilReflectionsMod.DARK_FRAGMENT.get()));
            darkFragment.m_6034_(player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_());
            
            level.m_7967_(darkFragment);
            itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
            
            return InteractionResultHolder.m_19090_(itemstack);
        }
        
        return InteractionResultHolder.m_19100_(itemstack);
    }
}
