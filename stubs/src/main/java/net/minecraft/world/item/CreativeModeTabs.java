// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.item;

import java.util.List;

public class CreativeModeTabs {
    public static final CreativeModeTab f_256731_ = new CreativeModeTab("f_256731_");
    public static final CreativeModeTab f_256776_ = new CreativeModeTab("f_256776_");
    public static final CreativeModeTab f_256788_ = new CreativeModeTab("f_256788_");
    public static final CreativeModeTab f_256791_ = new CreativeModeTab("f_256791_");
    public static final CreativeModeTab f_256797_ = new CreativeModeTab("f_256797_");
    public static final CreativeModeTab f_256968_ = new CreativeModeTab("f_256968_");

    /**
     * Gives just these six tabs, far fewer than the game has.
     */
    public static List<CreativeModeTab> allTabs() {
        return List.of(f_256731_, f_256776_, f_256788_, f_256791_, f_256797_, f_256968_);
    }
}
