/*
 * Tests the dark beam key from press to strike. A client key press checks the held fragments, then
 * either sends one lightning message or shows a refusal. The server then takes four fragments and
 * spawns four bolts around the position it was sent. bolts turns the bolts into position strings
 * in a set, so order does not matter and two bolts on the same spot count once.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import net.mcreator.evilreflections.entity.DarkLightningBoltEntity;
import net.mcreator.evilreflections.network.SpawnDarkLightningMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DarkBeamKeyTest extends ModTest {

    private Set<String> bolts() {
        return all(DarkLightningBoltEntity.class).stream().map(b -> b.m_20182_().toString()).collect(Collectors.toSet());
    }

    private int fragments() {
        // Counts across the whole inventory, not only the held stack.
        return player.m_150109_().countItem(EvilReflectionsMod.DARK_FRAGMENT.get());
    }

    @Test
    void keyWithFiveFragmentsTakesFourAndStrikesFourBoltsAround() {
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 5);
        Minecraft.m_91087_().pressKey(90);
        // Both key handlers see the press; only one message goes out.
        assertEquals(1, EvilReflectionsMod.getNetwork().deliveries.size());
        assertEquals(1, fragments());
        // Bolts land 2 blocks along each of +x, -x, +z and -z at the same height, for example 0.5
        // + 2 = 2.5 and 0.5 - 2 = -1.5.
        assertEquals(Set.of("(2.5, 64.0, 0.5)", "(-1.5, 64.0, 0.5)", "(0.5, 64.0, 2.5)", "(0.5, 64.0, -1.5)"), bolts());
    }

    @Test
    void keyWithThreeFragmentsSendsNothingAndShowsTheMessage() {
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 3);
        Minecraft.m_91087_().pressKey(90);
        assertTrue(EvilReflectionsMod.getNetwork().deliveries.isEmpty());
        assertEquals(3, fragments());
        assertEquals("You need at least 4 dark fragments", player.client.lastActionBar.getString());
    }

    @Test
    void fragmentsAreCountedAndTakenAcrossStacksInInventoryOrder() {
        // Of the four fragments taken, three come first from slot 3, emptying it, and the last
        // comes from slot 7, leaving 4 there.
        player.m_150109_().f_35974_.set(3, new ItemStack(EvilReflectionsMod.DARK_FRAGMENT.get(), 3));
        player.m_150109_().f_35974_.set(7, new ItemStack(EvilReflectionsMod.DARK_FRAGMENT.get(), 5));
        Minecraft.m_91087_().pressKey(90);
        assertTrue(player.m_150109_().f_35974_.get(3).m_41619_());
        assertEquals(4, player.m_150109_().f_35974_.get(7).m_41613_());
        assertEquals(4, bolts().size());
    }

    @Test
    void serverStrikesAtTheSentPositionAndChecksTheSendersFragmentsAgain() {
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 4);
        EvilReflectionsMod.getNetwork().sendToServer(new SpawnDarkLightningMessage(10.5, 70, -3.5));
        // The offsets apply to the message's position, not the player's: 10.5 plus or minus 2 on
        // x, and -3.5 plus or minus 2 on z.
        assertEquals(Set.of("(12.5, 70.0, -3.5)", "(8.5, 70.0, -3.5)", "(10.5, 70.0, -1.5)", "(10.5, 70.0, -5.5)"), bolts());

        // A client that sends with too few: nothing is taken and nothing strikes.
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 3);
        EvilReflectionsMod.getNetwork().sendToServer(new SpawnDarkLightningMessage(0.5, 64, 0.5));
        assertEquals(3, fragments());
        // The four bolts from the first message remain and no new ones are added.
        assertEquals(4, bolts().size());
    }
}
