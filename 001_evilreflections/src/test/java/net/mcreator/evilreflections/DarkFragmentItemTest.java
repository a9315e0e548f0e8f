/*
 * Tests throwing a dark fragment by using it from the main hand. Each throw spawns a fragment
 * entity owned by the thrower and puts the item on a 200-tick cooldown, during which use does
 * nothing. Outside creative it also takes one item.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.mcreator.evilreflections.entity.DarkFragmentEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class DarkFragmentItemTest extends ModTest {

    private void use() {
        player.f_8941_.useItem(InteractionHand.MAIN_HAND);
    }

    @Test
    void throwSpawnsAnOwnedFragmentTakesOneAndStartsTheCooldown() {
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 3);
        use();
        assertEquals(1, all(DarkFragmentEntity.class).size());
        assertSame(player, all(DarkFragmentEntity.class).get(0).getOwner());
        assertEquals(2, player.m_21205_().m_41613_());
        assertEquals(200, player.m_36335_().remaining(EvilReflectionsMod.DARK_FRAGMENT.get()));
    }

    @Test
    void noThrowUntilTheCooldownIsOver() {
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 3);
        use();
        // At 199 ticks the cooldown still blocks the second throw; one more tick lets it through.
        server.tick(199);
        use();
        assertEquals(1, all(DarkFragmentEntity.class).size());
        assertEquals(2, player.m_21205_().m_41613_());

        server.tick(1);
        use();
        assertEquals(2, all(DarkFragmentEntity.class).size());
        assertEquals(1, player.m_21205_().m_41613_());
    }

    @Test
    void creativeThrowKeepsTheStack() {
        player.f_8941_.changeGameModeForPlayer(GameType.CREATIVE);
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 3);
        use();
        assertEquals(1, all(DarkFragmentEntity.class).size());
        // Creative spawns the entity but keeps all 3 items.
        assertEquals(3, player.m_21205_().m_41613_());
    }
}
