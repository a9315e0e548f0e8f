package net.mcreator.evilreflections.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.mcreator.evilreflections.EvilReflections;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * fromBytes must read fields in the order toBytes writes them: int then boolean.
 */
public class MessageDarkShieldUpdate implements IMessage {
	private int entityId;
	private boolean isBlocking;
	
	/**
	 * The framework needs a no-arg constructor to create the message before fromBytes.
	 */
	public MessageDarkShieldUpdate() {
	}
	
	public MessageDarkShieldUpdate(int entityId, boolean isBlocking) {
		this.entityId = entityId;
		this.isBlocking = isBlocking;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		this.entityId = buf.readInt();
		this.isBlocking = buf.readBoolean();
	}
	
	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.entityId);
		buf.writeBoolean(this.isBlocking);
	}
	
	public static class Handler implements IMessageHandler<MessageDarkShieldUpdate, IMessage> {
		@Override
		public IMessage onMessage(MessageDarkShieldUpdate message, MessageContext ctx) {
			ctx.getServerHandler().field_147369_b.func_71121_q().func_152344_a(() -> {
				EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
				WorldServer world = player.func_71121_q();
				if(player != null) {
					player.func_184598_c(message.isBlocking ? player.func_184600_cs() : null);
					
					
					// 4096 is 64 * 64. The sender is excluded.
					List<EntityPlayer> nearbyPlayers = world.func_175644_a(
						EntityPlayer.class, entity -> entity != player && entity.func_70068_e(player) < 4096);
					
					for(EntityPlayer nearbyPlayer : nearbyPlayers) {
						if(nearbyPlayer instanceof EntityPlayerMP) {
							// The message carries the sender's entity id, so receivers apply it to
							// that entity.
							EvilReflections.PACKET_HANDLER.sendTo(new MessageDarkShieldUpdate(player.func_145782_y(), message.isBlocking), (EntityPlayerMP) nearbyPlayer);
						}
					}
				}
			});
			// Returning null sends no reply.
			return null;
		}
	}
}
