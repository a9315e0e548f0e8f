// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.material;

public class Material {
    public static final Material AIR = new Material("air", false);
    public static final Material FIRE = new Material("fire", false);
    public static final Material STONE = new Material("stone", true);
    public static final Material f_76320_ = new Material("f_76320_", true);
    public static final Material f_76275_ = new Material("f_76275_", true);
    public static final Material f_76278_ = new Material("f_76278_", true);
    public static final Material f_76300_ = new Material("f_76300_", false);

    private final String label;
    private final boolean solid;

    public Material(String label, boolean solid) {
        this.label = label;
        this.solid = solid;
    }

    /** Whether blocks of this material stop movement. */
    public boolean m_76333_() { return solid; }

    /** Whether blocks of this material are solid. */
    public boolean m_76334_() { return solid; }

    @Override
    public String toString() { return label; }
}
