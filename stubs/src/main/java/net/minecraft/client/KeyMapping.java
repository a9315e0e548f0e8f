// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A named key; each press is a click, consumed one at a time. */
public class KeyMapping {
    private static final Map<Integer, List<KeyMapping>> BY_KEY = new HashMap<>();
    public final String name;
    public final int key;
    public final String category;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
        BY_KEY.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }

    public static void click(int key) {
        for (KeyMapping mapping : BY_KEY.getOrDefault(key, List.of())) mapping.clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
