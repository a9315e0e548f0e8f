/*
 * Relays one player's shield state as a message carrying an entity id and a blocking flag. toBytes
 * and fromBytes must write and read the int before the boolean to stay in step. On receipt, the
 * handler queues work that applies the flag to the sending player through one of two calls. It
 * then sends a fresh message with the sender's id to each other player in the same level that
 * passes the 4096 filter.
 */
package net.mcreator.evilreflections.network;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.function.Supplier;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class MessageDarkShieldUpdate {
	private int entityId;
	private boolean isBlocking;
	
	/**
	 * The channel's decoder creates the message with this constructor before fromBytes.
	 */
	public MessageDarkShieldUpdate() {
	}
	
	public MessageDarkShieldUpdate(int entityId, boolean isBlocking) {
		this.entityId = entityId;
		this.isBlocking = isBlocking;
	}
	
	public void fromBytes(ByteBuf buf) {
		this.entityId = buf.readInt();
		this.isBlocking = buf.readBoolean();
	}
	
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.entityId);
		buf.writeBoolean(this.isBlocking);
	}
	
	public static class Handler {
		public static void onMessage(MessageDarkShieldUpdate message, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				ServerPlayer player = ctx.get().getSender();
				// Messages that arrive without a sending player are ignored, so the queued work
				// does nothing for them.
				if(player != null) {
					ServerLevel world = (ServerLevel) player.f_19853_;
					if (message.isBlocking) player.m_6672_(player.m_7655_()); else player.m_5810_();
					
					
					List<ServerPlayer> nearbyPlayers = world.m_6907_().stream()
						.filter(entity -> entity != player && entity.m_20280_(player) < 4096).toList();
					
					for(ServerPlayer nearbyPlayer : nearbyPlayers) {
						EvilReflectionsMod.getNetwork().send(PacketDistributor.PLAYER.with(() -> nearbyPlayer), new MessageDarkShieldUpdate(player.m_19879_(), message.isBlocking));
					}
				}
			});
			ctx.get().setPacketHandled(true);
		}
	}
}
