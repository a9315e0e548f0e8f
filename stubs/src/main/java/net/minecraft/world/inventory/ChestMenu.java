// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

/** A chest open on a player's screen; valid while the chest stands and the player is within 8 blocks. */
public class ChestMenu extends AbstractContainerMenu {
    public final ChestBlockEntity chest;

    public ChestMenu(ChestBlockEntity chest) { this.chest = chest; }

    @Override
    public boolean m_6875_(Player player) {
        return !chest.isRemoved() && player.m_20182_().distanceTo(net.minecraft.world.phys.Vec3.m_82512_(chest.m_58899_())) <= 8;
    }
}
