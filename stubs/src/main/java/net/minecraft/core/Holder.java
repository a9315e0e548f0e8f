// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A value reached through its key. */
public interface Holder<T> {
    boolean m_203565_(ResourceKey<T> key);
}
