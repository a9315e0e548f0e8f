// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44982_ = new Enchantment("looting");
    public static final Enchantment f_44984_ = new Enchantment("efficiency");
    public static final Enchantment f_44985_ = new Enchantment("silk_touch");
    public static final Enchantment f_44987_ = new Enchantment("fortune");
}
