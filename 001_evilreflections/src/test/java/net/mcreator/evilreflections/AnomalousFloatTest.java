/*
 * Checks how the anomalous float effect is synced to clients and how it holds a player above the
 * ground, using the ModTest fixture's player, server and level. syncs walks every delivery the
 * mod's network recorded and keeps the float packets meant for one target. It re-encodes each
 * packet so the test sees the fields in wire order, and last takes the newest of them. Each test
 * adds the effect, then ticks or changes the player's state, and compares those packets and the
 * player's height.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.evilreflections.network.AnomalousFloatSyncPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.simple.SimpleChannel.Delivery;

import org.junit.jupiter.api.Test;

class AnomalousFloatTest extends ModTest {

    /**
     * The fields follow the order in which encode writes them: player id, active flag, rotation.
     */
    record Sync(UUID player, boolean active, float rotation) {}

    /** The float packets delivered to target (null: the server), read back through their encoding. */
    private static List<Sync> syncs(ServerPlayer target) {
        List<Sync> syncs = new ArrayList<>();
        for (Delivery d : EvilReflectionsMod.getNetwork().deliveries) {
            // Targets are compared by identity, so packets for a different ServerPlayer object are
            // never counted.
            if (d.target() == target && d.message() instanceof AnomalousFloatSyncPacket packet) {
                FriendlyByteBuf buffer = new FriendlyByteBuf();
                AnomalousFloatSyncPacket.encode(packet, buffer);
                // Java evaluates arguments left to right, so the UUID, the boolean and the float
                // are read in that order. Reordering these calls would misread the buffer.
                syncs.add(new Sync(buffer.m_130259_(), buffer.readBoolean(), buffer.readFloat()));
            }
        }
        return syncs;
    }

    private static Sync last(ServerPlayer target) {
        List<Sync> syncs = syncs(target);
        // With no matching packet the index is -1 and get throws, which fails the test.
        return syncs.get(syncs.size() - 1);
    }

    private void addFloat() {
        player.m_7292_(new MobEffectInstance(EvilReflectionsMod.ANOMALOUS_FLOAT.get(), 400, 0));
    }

    @Test
    void floatSyncsToClientsAndHoldsThePlayer2AboveTheGround() {
        set(new BlockPos(0, 60, 0), Blocks.f_50069_);
        addFloat();
        assertEquals(List.of(new Sync(player.m_20148_(), true, 0)), syncs(player));

        server.tick(100);

        // Ground top is 61, so the player settles at 63.
        assertEquals(63, player.m_20186_(), 0.1);
        // One packet when the effect was added, plus one per tick for 100 ticks, gives 101.
        assertEquals(101, syncs(player).size());
        assertTrue(last(player).active());
    }

    @Test
    void floatWithNoGroundBelowLiftsThePlayer() {
        addFloat();
        server.tick(10);
        // Without any ground below, the player ends at exactly 65 after 10 ticks.
        assertEquals(65, player.m_20186_(), 1e-6);
    }

    @Test
    void floatEndsForClientsOnRemovalDeathRespawnAndLogout() {
        ServerPlayer other = server.addPlayer("Other");
        addFloat();
        player.removeEffect(EvilReflectionsMod.ANOMALOUS_FLOAT.get());
        assertFalse(last(other).active());
        int sent = syncs(other).size();
        server.tick(1);
        // The count stays the same across the tick, so no further packet is sent once the effect
        // is removed.
        assertEquals(sent, syncs(other).size());

        addFloat();
        server.kill(player);
        assertFalse(last(other).active());

        addFloat();
        server.respawn(player);
        assertFalse(last(other).active());

        addFloat();
        server.logout(player);
        // The logout packet carries the logged-out player's id and rotation 0.
        assertEquals(new Sync(player.m_20148_(), false, 0), last(other));
    }

    @Test
    void floatPacketFromAClientIsRelayedToAllWithTheSendersOwnId() {
        ServerPlayer other = server.addPlayer("Other");
        // The packet names the other player, yet both copies name the sender. The server replaces
        // the id with its sender's and passes the rotation through.
        EvilReflectionsMod.sendToServer(new AnomalousFloatSyncPacket(other.m_20148_(), true, 45));

        Sync relayed = new Sync(player.m_20148_(), true, 45);
        assertEquals(List.of(relayed), syncs(player));
        assertEquals(List.of(relayed), syncs(other));
    }
}
