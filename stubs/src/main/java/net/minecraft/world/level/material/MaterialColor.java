// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.material;

public class MaterialColor {
    public static final MaterialColor f_76365_ = new MaterialColor();
}
