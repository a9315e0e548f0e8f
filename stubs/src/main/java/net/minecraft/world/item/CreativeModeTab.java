// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    private final String label;
    /** What the tab was given when it was built. */
    public final List<ItemStack> contents = new ArrayList<>();

    public CreativeModeTab(String label) { this.label = label; }

    @Override
    public String toString() { return label; }
}
