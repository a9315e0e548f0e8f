/*
 * A chest block entity that animates a lid value from a user count. On the server, every 600 ticks
 * it moves its stacks into the inventory of the player whose UUID DarkChestBlock stored at
 * placement. Opening and closing go through openersCounter and also adjust numPlayersUsing, which
 * is sent as block event id 1 and stored again by m_7531_; tick reads that count to step the lid.
 * The counter, UUID and user count are written to and read from NBT, so the transfer timer carries
 * over a reload.
 */
package net.mcreator.evilreflections.block;

import java.util.UUID;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DarkChestBlockEntity extends ChestBlockEntity implements LidBlockEntity {
    /**
     * Server ticks since the last transfer attempt; it is reset to 0 at 600 whether or not a
     * player was found.
     */
    private int tickCounter = 0;
    /**
     * Null until set at placement or loaded from NBT; while null, tick never moves items.
     */
    private UUID placerUUID;

    /**
     * lidAngle is kept within 0 to 1; prevLidAngle holds the value from the tick before, for
     * blending in m_6683_.
     */
    private float lidAngle;
    private float prevLidAngle;
    /**
     * Raised and lowered by m_5856_ and m_5785_ and overwritten from block events by m_7531_; tick
     * only compares it with zero.
     */
    private int numPlayersUsing;

    /**
     * The open and close callbacks both call updateBlockState, which ignores its open flag; the
     * count-change callback forwards to this entity's m_142151_.
     */
    private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        protected void m_142292_(Level level, BlockPos pos, BlockState state) {
            DarkChestBlockEntity.this.updateBlockState(state, true);
        }

        protected void m_142289_(Level level, BlockPos pos, BlockState state) {
            DarkChestBlockEntity.this.updateBlockState(state, false);
        }

        protected void m_142148_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
            DarkChestBlockEntity.this.m_142151_(level, pos, state, oldCount, newCount);
        }

        // A player counts only while their f_36096_ is an AbstractContainerMenu and its m_6875_
        // check passes for that player.
        protected boolean m_142718_(Player player) {
            if (player.f_36096_ instanceof AbstractContainerMenu) {
                return player.f_36096_.m_6875_(player);
            }
            return false;
        }
    };

    public DarkChestBlockEntity(BlockPos pos, BlockState state) {
        super(EvilReflectionsMod.DARK_CHEST_ENTITY.get(), pos, state);
    }

    public void setPlacerUUID(UUID uuid) {
        this.placerUUID = uuid;
    }

    @Override
    protected void m_142151_(Level level, BlockPos pos, BlockState state, int oldOpenCount, int openCount) {
        super.m_142151_(level, pos, state, oldOpenCount, openCount);
        // A block event with id 1 and the new count is queued only when the count actually
        // changed; m_7531_ copies that count into numPlayersUsing.
        if (oldOpenCount != openCount) {
            level.m_7696_(pos, state.m_60734_(), 1, openCount);
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DarkChestBlockEntity blockEntity) {
        // Animation tick
        blockEntity.prevLidAngle = blockEntity.lidAngle;

        // The lid moves 0.1 per tick, so going from 0 to 1 takes 10 ticks.
        if (blockEntity.numPlayersUsing > 0) { // When players are using the chest
            blockEntity.lidAngle += 0.1F;
        } else {
            blockEntity.lidAngle -= 0.1F;
        }

        // Clamps overshoot, for example 0.95 + 0.1 becomes 1.0, and -0.1 becomes 0.0.
        blockEntity.lidAngle = Math.max(0.0F, Math.min(1.0F, blockEntity.lidAngle));

        // Server side: every 600 ticks move the chest's contents into the placer's inventory
        if (!level.m_5776_()) {
            blockEntity.tickCounter++;
            if (blockEntity.tickCounter >= 600) {
                // If the UUID is null or m_46003_ finds no player, no items move, but the counter
                // still resets below, so the next try comes 600 ticks later.
                Player player = blockEntity.placerUUID != null ? level.m_46003_(blockEntity.placerUUID) : null;
                if (player != null) {
                    // Slots are visited in order, and each stack is handed over as the same
                    // object; only a slot that ends up empty is cleared, so a partly moved stack
                    // keeps its remainder here.
                    for (int slot = 0; slot < blockEntity.m_6643_(); slot++) {
                        ItemStack stack = blockEntity.m_8020_(slot);
                        if (!stack.m_41619_()) {
                            player.m_150109_().m_36054_(stack);
                            // m_36054_ takes from the stack what fits; what is left stays here.
                            if (stack.m_41619_()) {
                                blockEntity.m_6836_(slot, ItemStack.f_41583_);
                            }
                        }
                    }
                }
                blockEntity.tickCounter = 0;
            }
        }
    }

    public float m_6683_(float partialTicks) {
        // A linear blend of the last two lid values: prev 0.3, current 0.4 and partialTicks 0.5
        // give 0.35.
        return this.prevLidAngle + (this.lidAngle - this.prevLidAngle) * partialTicks;
    }

    private void updateBlockState(BlockState state, boolean open) {
        // Sets the given state again at this position with flag 3; the open argument plays no
        // part.
        this.f_58857_.m_7731_(this.m_58899_(), state, 3);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        this.tickCounter = nbt.m_128451_("TickCounter");
        // PlacerUUID is read only when this check passes, so an entity saved without one keeps
        // placerUUID null.
        if (nbt.m_128403_("PlacerUUID")) {
            this.placerUUID = nbt.m_128342_("PlacerUUID");
        }
        this.numPlayersUsing = nbt.m_128451_("NumPlayersUsing");
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128405_("TickCounter", this.tickCounter);
        // Written only when set, matching the guarded read in m_142466_.
        if (this.placerUUID != null) {
            nbt.m_128362_("PlacerUUID", this.placerUUID);
        }
        nbt.m_128405_("NumPlayersUsing", numPlayersUsing);
    }

    @Override
    public void m_5856_(Player player) {
        // A use is counted only when f_58859_ is false and the player's m_5833_ is false. The
        // counter updates first, then the local count, then the event that carries it.
        if (!this.f_58859_ && !player.m_5833_()) {
            this.openersCounter.m_155452_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
            numPlayersUsing++;
            onOpenOrClose();
        }
    }

    @Override
    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.openersCounter.m_155468_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
            numPlayersUsing--;
            onOpenOrClose();
        }
    }

    /**
     * Sends the current numPlayersUsing as block event id 1 for m_7531_ to store; unlike
     * m_142151_, it sends even when the count did not change.
     */
    private void onOpenOrClose() {
        this.f_58857_.m_7696_(this.m_58899_(), this.m_58900_().m_60734_(), 1, this.numPlayersUsing);
    }

    @Override
    public boolean m_7531_(int id, int type) {
        // Id 1 carries the user count in type and is taken here; any other id goes to the parent.
        if (id == 1) {
            this.numPlayersUsing = type;
            return true;
        } else {
            return super.m_7531_(id, type);
        }
    }
}
