/*
 * Syncs a player's floating state by carrying a UUID, an active flag and a rotation. encode writes
 * them in that order and decode reads them back in the same order, so the two must change
 * together. On the receiving client, handle passes the values to
 * MobEffectAnomalousFloat.updatePlayerStateFromPacket. On the server, it relays them to all
 * clients under the sender's own UUID, ignoring the UUID in the message.
 */
package net.mcreator.evilreflections.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.mcreator.evilreflections.effect.MobEffectAnomalousFloat;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class AnomalousFloatSyncPacket {
    private final UUID playerUUID;
    private final boolean isActive;
    private final float rotation;
    
    public AnomalousFloatSyncPacket(UUID playerUUID, boolean isActive, float rotation) {
        this.playerUUID = playerUUID;
        this.isActive = isActive;
        this.rotation = rotation;
    }
    
    public static void encode(AnomalousFloatSyncPacket message, FriendlyByteBuf buffer) {
        buffer.m_130077_(message.playerUUID);
        buffer.writeBoolean(message.isActive);
        buffer.writeFloat(message.rotation);
    }
    
    public static AnomalousFloatSyncPacket decode(FriendlyByteBuf buffer) {
        return new AnomalousFloatSyncPacket(
            buffer.m_130259_(),
            buffer.readBoolean(),
            buffer.readFloat()
        );
    }
    
    public static void handle(AnomalousFloatSyncPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The body runs as queued work, while setPacketHandled is called at once, before that work
        // runs.
        context.enqueueWork(() -> {
            if (context.getDirection().getReceptionSide().isClient()) {
                MobEffectAnomalousFloat.updatePlayerStateFromPacket(
                    message.playerUUID, message.isActive, message.rotation);
            } else {
                // Relay the state received from a client, as the sending player's own state, to every connected client
                ServerPlayer sender = context.getSender();
                // With no sender, nothing is relayed; the relayed packet reaches clients through
                // the first branch above.
                if (sender != null) {
                    EvilReflectionsMod.getNetwork().send(
                        PacketDistributor.ALL.noArg(),
                        new AnomalousFloatSyncPacket(sender.m_20148_(), message.isActive, message.rotation));
                }
            }
        });
        context.setPacketHandled(true);
    }
}
