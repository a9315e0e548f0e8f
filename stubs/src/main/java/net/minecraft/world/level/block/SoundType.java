// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_56736_ = new SoundType("f_56736_");
    public static final SoundType f_56744_ = new SoundType("f_56744_");
    public static final SoundType f_56742_ = new SoundType("f_56742_");
    public static final SoundType f_154677_ = new SoundType("f_154677_");
    public static final SoundType f_56711_ = new SoundType("f_56711_");

    private final String label;

    /**
     * Only a label; real ones hold sounds, volume and pitch.
     */
    public SoundType(String label) { this.label = label; }

    @Override
    public String toString() { return label; }
}
