/*
 * Checks the mod's network channel through its recorded deliveries list, which ModTest clears
 * before each test. A dark shield update sent to the server sets the sender's item in use and is
 * relayed to players within 64 blocks. sendToTracking reaches the player and those tracking it,
 * and queued server work runs once at its tick. content writes a shield message into a fresh
 * buffer and reads back its int and boolean.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.mcreator.evilreflections.network.AnomalousFloatSyncPacket;
import net.mcreator.evilreflections.network.MessageDarkShieldUpdate;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel.Delivery;

import org.junit.jupiter.api.Test;

class NetworkTest extends ModTest {

    private List<Delivery> deliveries() {
        return EvilReflectionsMod.getNetwork().deliveries;
    }

    private ServerPlayer playerAt(String name, double x) {
        ServerPlayer other = server.addPlayer(name);
        other.m_6034_(x, 64, 0.5);
        return other;
    }

    /** The message's entity id and blocking flag, as it is written to the wire. */
    private static String content(Object message) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        ((MessageDarkShieldUpdate) message).toBytes(buffer);
        // The reads must follow the order toBytes wrote in: the int first, then the boolean.
        return buffer.readInt() + " " + buffer.readBoolean();
    }

    @Test
    void shieldUpdateSetsTheSenderUsingAndRelaysToOthersWithin64() {
        hold(EvilReflectionsMod.DARK_SHIELD.get(), 1);
        // Near is 60 blocks from the player at x 0.5 and Far, at 70.5, is 70 blocks away, so only
        // Near is inside 64.
        ServerPlayer near = playerAt("Near", 60.5);
        playerAt("Far", 70.5);
        EvilReflectionsMod.getNetwork().sendToServer(new MessageDarkShieldUpdate(player.m_19879_(), true));
        assertSame(player.m_21205_(), player.m_21211_());
        // Exactly two deliveries are made, and the relay to Near is the one at index 1; Far gets
        // none.
        assertEquals(2, deliveries().size());
        assertSame(near, deliveries().get(1).target());
        assertEquals(player.m_19879_() + " true", content(deliveries().get(1).message()));
    }

    @Test
    void shieldUpdateNotBlockingStopsTheUseAndRelaysTheSendersOwnId() {
        hold(EvilReflectionsMod.DARK_SHIELD.get(), 1);
        playerAt("Near", 3.5);
        EvilReflectionsMod.getNetwork().sendToServer(new MessageDarkShieldUpdate(player.m_19879_(), true));
        // Clearing drops the first message's deliveries, so index 1 below refers to the second
        // message.
        deliveries().clear();
        // The message carries id -1, yet the relay carries the sender's id, so the relayed id
        // comes from the sender and not from the message.
        EvilReflectionsMod.getNetwork().sendToServer(new MessageDarkShieldUpdate(-1, false));
        assertFalse(player.m_6117_());
        assertEquals(player.m_19879_() + " false", content(deliveries().get(1).message()));
    }

    @Test
    void sendToTrackingReachesThePlayerAndThoseTrackingIt() {
        ServerPlayer near = playerAt("Near", 30.5);
        // Near is 30 blocks away and is among the targets. Far, at 100, is not.
        playerAt("Far", 100.5);
        EvilReflectionsMod.sendToTracking(new AnomalousFloatSyncPacket(player.m_20148_(), true, 0.0F), player);
        Set<ServerPlayer> targets = Set.copyOf(deliveries().stream().map(Delivery::target).toList());
        assertEquals(Set.of(player, near), targets);
        assertTrue(deliveries().get(0).message() instanceof AnomalousFloatSyncPacket);
    }

    @Test
    void queuedServerWorkRunsOnceAtTheEndOfTheTwentiethTick() {
        List<Integer> runs = new ArrayList<>();
        // The player's tick count tells whether the level has ticked within the server tick.
        EvilReflectionsMod.queueServerWork(20, () -> runs.add(player.f_19797_));
        server.tick(19);
        assertTrue(runs.isEmpty());
        // 19 plus 21 makes 40 ticks, well past 20, yet runs holds a single entry, so the work is
        // not repeated.
        server.tick(21);
        assertEquals(List.of(20), runs);
    }
}
