// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

/** The client: its player, level, options and paused flag. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options f_91066_ = new Options();
    public LocalPlayer f_91074_;
    public ClientLevel level = new ClientLevel();
    public boolean paused;

    public static Minecraft m_91087_() { return INSTANCE; }

    public boolean m_91104_() { return paused; }

    public void reset(ClientLevel level) {
        this.level = level;
        this.f_91074_ = null;
        this.paused = false;
    }

    /** Host: a key is pressed: its mappings are clicked and InputEvent.Key is posted. */
    public void pressKey(int key) {
        KeyMapping.click(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, 1, 0));
    }
}
