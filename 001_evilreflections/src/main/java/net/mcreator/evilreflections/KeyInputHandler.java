/*
 * Handles client key events for the dark beam. When DARK_BEAM_KEY reports a press and a player
 * exists, it sends a SpawnDarkLightningMessage through EvilReflectionsMod.sendToServer if
 * DarkFragmentItem allows it, and otherwise shows the insufficient-fragments text to that player.
 */
package net.mcreator.evilreflections;

import net.mcreator.evilreflections.item.DarkFragmentItem;
import net.mcreator.evilreflections.network.SpawnDarkLightningMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EvilReflectionsMod.MODID, value = Dist.CLIENT)
public class KeyInputHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // DARK_BEAM_KEY is built by ClientSetup.onKeyRegister, and this check assumes that event
        // has already run.
        if (EvilReflectionsMod.DARK_BEAM_KEY.m_90859_()) {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                // Проверяем наличие достаточного количества dark fragments
                if (DarkFragmentItem.hasSufficientDarkFragments(player)) {
                    // Sent over the shared channel, so this message class must stay registered in
                    // setupNetwork.
                    EvilReflectionsMod.sendToServer(new SpawnDarkLightningMessage(
                            player.m_20185_(), 
                            player.m_20186_(), 
                            player.m_20189_()
                    ));
                } else {
                    player.m_5661_(
                        Component.m_237115_("message.evil_reflections.insufficient_dark_fragments"),
                        true
                    );
                }
            }
        }
    }
}
