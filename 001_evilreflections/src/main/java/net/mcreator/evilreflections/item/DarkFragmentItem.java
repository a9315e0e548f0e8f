/*
 * Implements an item that, when used, plays a sound and, when level.m_5776_() is false and the
 * cooldown tracker does not report this item, creates a DarkFragmentEntity one block above the
 * player, adds it through level.m_7967_, starts a 200-tick cooldown and shrinks the stack by one
 * unless the f_35937_ flag is set. Two static helpers walk the f_35974_ stack list of the player's
 * inventory: one checks for at least four fragments across stacks, the other removes up to four.
 */
package net.mcreator.evilreflections.item;

import net.mcreator.evilreflections.entity.DarkFragmentEntity;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DarkFragmentItem extends Item {
    private static final int COOLDOWN_TICKS = 200;

    public DarkFragmentItem() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // The sound plays before the side and cooldown checks, so it is issued even when no entity
        // is created; the pitch is 0.4 / (r * 0.4 + 0.8), with r drawn from the level's random
        // source.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12473_, SoundSource.PLAYERS, 0.5F, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));
        
        if (!level.m_5776_()) {
            // While this item is on the cooldown tracker, the stack is returned unchanged and no
            // entity is made.
            if (player.m_36335_().m_41519_(this)) {
                return InteractionResultHolder.m_19100_(itemstack);
            }
            
            DarkFragmentEntity darkFragment = new DarkFragmentEntity(player, level);
            darkFragment.m_37446_(itemstack);
            darkFragment.m_6034_(player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_());
            
            level.m_7967_(darkFragment);
            
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
            // The stack loses one item only when the f_35937_ flag of m_150110_() is false.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
        }
        
        // When m_5776_() is true, the cooldown is never checked and the code goes straight here;
        // that flag is passed on as the second argument.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
    
    public static boolean consumeDarkFragments(Player player) {
        // Each matching stack gives up min(its count, what is still needed); with stacks of 3 and
        // 2, the first loses 3, leaving 1, and the second loses 1 before true is returned. If
        // fewer than four exist in total, every matching stack is still emptied and false is
        // returned.
        int requiredCount = 4;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof DarkFragmentItem) {
                int toRemove = Math.min(stack.m_41613_(), requiredCount);
                stack.m_41774_(toRemove);
                requiredCount -= toRemove;
                if (requiredCount <= 0) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static boolean hasSufficientDarkFragments(Player player) {
        // Counts are summed across stacks and the loop stops at four; stacks of 2, 1 and 1 return
        // true on the third.
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof DarkFragmentItem) {
                count += stack.m_41613_();
                if (count >= 4) {
                    return true;
                }
            }
        }
        return false;
    }
}
