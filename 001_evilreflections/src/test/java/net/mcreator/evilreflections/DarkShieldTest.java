/*
 * Tests the dark shield's heal. Using it while hurt heals the holder and nearby injured tamed
 * animals and players, costs durability and starts use. It then waits fifty ticks before it can
 * heal again, and at full health it fails with a message.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

import org.junit.jupiter.api.Test;

class DarkShieldTest extends ModTest {

    private InteractionResult use() {
        return player.f_8941_.useItem(InteractionHand.MAIN_HAND);
    }

    private TamableAnimal animal(double x, boolean tame, float health) {
        TamableAnimal animal = EntityType.TAMABLE_ANIMAL.m_20615_(level);
        animal.setTame(tame);
        animal.m_6034_(x, 64, 0.5);
        animal.m_21153_(health);
        level.m_7967_(animal);
        return animal;
    }

    private ServerPlayer other(String name, double z, float health) {
        ServerPlayer other = server.addPlayer(name);
        other.m_6034_(0.5, 64, z);
        other.m_21153_(health);
        return other;
    }

    private int shieldDamage() {
        return player.m_21205_().getDamageValue();
    }

    @Test
    void useHealsTheHolderAndNearbyInjuredForDurability() {
        hold(EvilReflectionsMod.DARK_SHIELD.get(), 1);
        player.m_21153_(10);
        LivingEntity pet = animal(2.5, true, 5);
        LivingEntity friend = other("Friend", 2.5, 10);
        use();
        // The holder, 10 short, gains 6, and each nearby injured target gains the same 6.
        assertEquals(16, player.m_21223_());
        assertEquals(11, pet.m_21223_());
        assertEquals(16, friend.m_21223_());
        // The cost is 3 for the holder plus 2 for each other target healed. That makes 3 + 2 + 2 =
        // 7 here, 3 + 2 = 5 in the next test, and 3 alone when only the holder is hurt.
        assertEquals(7, shieldDamage());
        assertTrue(player.m_6117_());
    }

    @Test
    void othersGetTheHoldersMissingHealthAndOnlyInjuredTamedAnimalsAndPlayersNearbyCount() {
        hold(EvilReflectionsMod.DARK_SHIELD.get(), 1);
        player.m_21153_(17);
        LivingEntity friend = other("Friend", 2.5, 5);
        LivingEntity wild = animal(2.5, false, 5);
        LivingEntity healthyPet = animal(-1.5, true, 20);
        // At z 7.5 this player is out of range, while the friend at 2.5 is inside it. The untamed
        // animal and the full-health pet are skipped as well.
        LivingEntity farFriend = other("Far", 7.5, 5);
        use();
        // Here the holder is only 3 short, so the holder and the friend each gain 3.
        assertEquals(20, player.m_21223_());
        assertEquals(8, friend.m_21223_());
        assertEquals(5, wild.m_21223_());
        assertEquals(20, healthyPet.m_21223_());
        assertEquals(5, farFriend.m_21223_());
        assertEquals(5, shieldDamage());
    }

    @Test
    void noHealUntilTheHeldShieldHasCountedDownFiftyTicks() {
        hold(EvilReflectionsMod.DARK_SHIELD.get(), 1);
        player.m_21153_(10);
        use();
        player.m_21153_(10);
        server.tick(49);
        // Within the 49 ticks, use returns CONSUME, heals nothing and costs nothing, though the
        // player keeps using the shield.
        assertEquals(InteractionResult.CONSUME, use());
        assertEquals(10, player.m_21223_());
        assertEquals(3, shieldDamage());
        assertTrue(player.m_6117_());

        server.tick(1);
        use();
        assertEquals(16, player.m_21223_());
        // The second heal adds 3 more damage, taking it from 3 to 6.
        assertEquals(6, shieldDamage());
    }

    @Test
    void atFullHealthTheUseFailsWithTheMessage() {
        hold(EvilReflectionsMod.DARK_SHIELD.get(), 1);
        assertEquals(InteractionResult.FAIL, use());
        assertEquals("The dark shield only works while you are hurt", player.lastActionBar.getString());
        assertFalse(player.m_6117_());
        // The failed use spends no durability.
        assertEquals(0, shieldDamage());
    }
}
