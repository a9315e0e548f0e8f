// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client and server share this process: a message is encoded, decoded on the receiving side and
 * handled there at once. Each delivery is recorded.
 */
public class SimpleChannel {
    public record MessageType<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /** target: the receiving player's client, or null for the server; message: as decoded there. */
    public record Delivery(ServerPlayer target, Object message) {
    }

    public final ResourceLocation name;
    public final List<MessageType<?>> messages = new ArrayList<>();
    public final List<Delivery> deliveries = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.add(new MessageType<>(index, messageType, encoder, decoder, messageConsumer));
    }

    /** From the local client's player to the server. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.m_91087_().f_91074_.serverPlayer;
        deliver(message, null, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
    }

    /** From the server to the client of each target player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            deliver(message, player, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
        }
    }

    private void deliver(Object message, ServerPlayer target, NetworkEvent.Context context) {
        handle(typeOf(message.getClass()), message, target, context);
    }

    /** Encoded into a buffer and decoded from it, as on the wire; the receiving side handles the copy. */
    private <M> void handle(MessageType<M> type, Object message, ServerPlayer target, NetworkEvent.Context context) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        type.encoder().accept(type.type().cast(message), buffer);
        M decoded = type.decoder().apply(buffer);
        deliveries.add(new Delivery(target, decoded));
        type.handler().accept(decoded, () -> context);
    }

    private MessageType<?> typeOf(Class<?> messageClass) {
        for (MessageType<?> type : messages) {
            if (type.type() == messageClass) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unregistered message " + messageClass.getName() + " on " + name);
    }
}
