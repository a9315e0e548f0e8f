// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraftforge.common;

public class ToolAction {
    private final String name;

    public ToolAction(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
