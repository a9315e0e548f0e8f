// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Ticks left before each item may be used again. */
public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public boolean m_41519_(Item item) { return cooldowns.getOrDefault(item, 0) > 0; }

    public void m_41524_(Item item, int ticks) { cooldowns.put(item, ticks); }

    public int remaining(Item item) { return cooldowns.getOrDefault(item, 0); }

    public void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
