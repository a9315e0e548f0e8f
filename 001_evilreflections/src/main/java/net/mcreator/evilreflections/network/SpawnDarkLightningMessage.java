package net.mcreator.evilreflections.network;

import java.util.function.Supplier;

import net.mcreator.evilreflections.entity.DarkLightningBoltEntity;
import net.mcreator.evilreflections.item.DarkFragmentItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when the dark beam key is pressed, with the player's position. The server
 * takes the fragments and strikes around that position.
 */
public class SpawnDarkLightningMessage {
    private final double x;
    private final double y;
    private final double z;

    public SpawnDarkLightningMessage(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Write order must match decode: x, y, then z.
     */
    public static void encode(SpawnDarkLightningMessage message, FriendlyByteBuf buffer) {
        buffer.writeDouble(message.x);
        buffer.writeDouble(message.y);
        buffer.writeDouble(message.z);
    }

    public static SpawnDarkLightningMessage decode(FriendlyByteBuf buffer) {
        return new SpawnDarkLightningMessage(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
    }

    public static void handle(SpawnDarkLightningMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // The client checked its own count; the server checks again before taking, since
            // consumeDarkFragments takes what it finds even when there are too few.
            if (sender != null && DarkFragmentItem.hasSufficientDarkFragments(sender)) {
                DarkFragmentItem.consumeDarkFragments(sender);
                DarkLightningBoltEntity.spawnDarkLightningAroundPlayer(sender.f_19853_, message.x, message.y, message.z);
            }
        });
        context.setPacketHandled(true);
    }
}
