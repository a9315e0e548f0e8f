// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraftforge.fml.event;

/** Marks the events that ModLoader posts on the mod bus. */
public interface IModBusEvent {
}
