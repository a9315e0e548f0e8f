/*
 * Checks the dark sword through the shared test player. A melee hit puts a 100-tick effect on a
 * tamable animal. Using the sword in the main hand throws one guardian fragment owned by the
 * player, costs one point of durability and starts a 200-tick cooldown, and a second use during
 * that cooldown does nothing.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.mcreator.evilreflections.entity.DarkFragmentEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DarkSwordTest extends ModTest {

    @Test
    void hitGivesTheTargetTheSwordsEffectFor100Ticks() {
        hold(EvilReflectionsMod.DARK_SWORD.get(), 1);
        TamableAnimal target = EntityType.TAMABLE_ANIMAL.m_20615_(level);
        // The target is placed a block from the player, who stands at (0.5, 64, 0.5).
        target.m_6034_(1.5, 64, 0.5);
        level.m_7967_(target);
        player.attack(target);
        assertEquals(100, target.m_21124_(MobEffects.f_19613_).getDuration());
    }

    @Test
    void useThrowsAGuardianForDurabilityNotFragments() {
        hold(EvilReflectionsMod.DARK_SWORD.get(), 1);
        // The three fragments in slot 5 show that the throw takes none of them, since the count
        // there must still read 3 afterwards.
        player.m_150109_().f_35974_.set(5, new ItemStack(EvilReflectionsMod.DARK_FRAGMENT.get(), 3));
        player.f_8941_.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, all(DarkFragmentEntity.class).size());
        assertSame(player, all(DarkFragmentEntity.class).get(0).getOwner());
        assertEquals(3, player.m_150109_().f_35974_.get(5).m_41613_());
        assertEquals(1, player.m_21205_().getDamageValue());
        assertEquals(200, player.m_36335_().remaining(EvilReflectionsMod.DARK_SWORD.get()));
    }

    @Test
    void useDuringTheCooldownThrowsNothing() {
        hold(EvilReflectionsMod.DARK_SWORD.get(), 1);
        player.f_8941_.useItem(InteractionHand.MAIN_HAND);
        // This use falls inside the 200-tick cooldown, so the entity count and the durability stay
        // as the first use left them.
        player.f_8941_.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, all(DarkFragmentEntity.class).size());
        assertEquals(1, player.m_21205_().getDamageValue());
    }
}
