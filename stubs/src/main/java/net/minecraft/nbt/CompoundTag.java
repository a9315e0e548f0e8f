// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Named values kept in a map. */
public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Only a value stored as exactly this type counts, else the fallback; the game's number
     * getters also convert other number types.
     */
    private <T> T get(String key, Class<T> type, T fallback) {
        Object v = values.get(key);
        return type.isInstance(v) ? type.cast(v) : fallback;
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void m_128405_(String key, int v) { values.put(key, v); }

    public int m_128451_(String key) { return get(key, Integer.class, 0); }

    public void m_128350_(String key, float v) { values.put(key, v); }

    public float m_128457_(String key) { return get(key, Float.class, 0f); }

    public void m_128356_(String key, long v) { values.put(key, v); }

    public long m_128454_(String key) { return get(key, Long.class, 0L); }

    public void m_128347_(String key, double v) { values.put(key, v); }

    public double m_128459_(String key) { return get(key, Double.class, 0.0); }

    public void m_128379_(String key, boolean v) { values.put(key, v); }

    public boolean m_128471_(String key) { return get(key, Boolean.class, false); }

    public void m_128359_(String key, String v) { values.put(key, v); }

    public String m_128461_(String key) { return get(key, String.class, ""); }

    public void m_128362_(String key, UUID v) { values.put(key, v); }

    public UUID m_128342_(String key) { return get(key, UUID.class, null); }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
}
