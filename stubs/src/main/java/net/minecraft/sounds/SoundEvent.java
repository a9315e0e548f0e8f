// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.sounds;

public class SoundEvent {
    private final String label;

    public SoundEvent(String label) { this.label = label; }

    @Override
    public String toString() { return label; }
}
