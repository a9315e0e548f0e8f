/*
 * Tests the dark chest. Placing it from the held item records the placer, and every 600 ticks the
 * chest moves its stacks into that placer's inventory, keeping whatever does not fit. Further
 * tests cover refusing placement beside another dark chest, chests with no placer present, the
 * counter and placer surviving save and load, the lid's animation and what the block drops.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.evilreflections.block.DarkChestBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DarkChestTest extends ModTest {
    private static final BlockPos POS = new BlockPos(2, 64, 0);

    private DarkChestBlockEntity placeChest(BlockPos pos) {
        hold(EvilReflectionsMod.DARK_CHEST_ITEM.get(), 1);
        place(pos);
        return (DarkChestBlockEntity) level.m_7702_(pos);
    }

    private static Item fragment() {
        return EvilReflectionsMod.DARK_FRAGMENT.get();
    }

    @Test
    void chestSendsItsStacksToThePlacerEvery600Ticks() {
        DarkChestBlockEntity chest = placeChest(POS);
        chest.m_6836_(0, new ItemStack(fragment(), 5));
        server.tick(599);
        // After 599 ticks the stack is untouched; the 600th tick moves it.
        assertEquals(5, chest.m_8020_(0).m_41613_());
        server.tick(1);
        assertTrue(chest.m_8020_(0).m_41619_());
        assertEquals(5, player.m_150109_().countItem(fragment()));
    }

    @Test
    void whatTheFullInventoryCannotTakeStaysInTheChest() {
        DarkChestBlockEntity chest = placeChest(POS);
        // All 36 slots hold full stacks of raw fragments. Slot 0 is then replaced by 60 fragments,
        // which leaves room for only 4 of the 5.
        for (int i = 0; i < 36; i++) player.m_150109_().f_35974_.set(i, new ItemStack(EvilReflectionsMod.RAW_DARK_FRAGMENT.get(), 64));
        player.m_150109_().f_35974_.set(0, new ItemStack(fragment(), 60));
        chest.m_6836_(0, new ItemStack(fragment(), 5));
        server.tick(600);
        assertEquals(64, player.m_150109_().countItem(fragment()));
        // 5 - 4 = 1 stays in the chest.
        assertEquals(1, chest.m_8020_(0).m_41613_());
    }

    @Test
    void placementBesideADarkChestIsRefused() {
        placeChest(POS);
        hold(EvilReflectionsMod.DARK_CHEST_ITEM.get(), 1);
        place(POS.m_7918_(0, 0, -1));
        // The spot stays empty and the held stack keeps its one item.
        assertTrue(level.m_46859_(POS.m_7918_(0, 0, -1)));
        assertEquals(1, player.m_21205_().m_41613_());
    }

    @Test
    void stacksStayWithoutAPlacerInTheLevel() {
        DarkChestBlockEntity placed = placeChest(POS);
        set(POS.m_7918_(4, 0, 0), EvilReflectionsMod.DARK_CHEST.get());
        DarkChestBlockEntity unplaced = (DarkChestBlockEntity) level.m_7702_(POS.m_7918_(4, 0, 0));
        placed.m_6836_(0, new ItemStack(fragment(), 5));
        unplaced.m_6836_(0, new ItemStack(fragment(), 3));
        // With the placer logged out, the placed chest keeps its 5. The chest set directly has no
        // placer at all and keeps its 3.
        server.logout(player);
        server.tick(600);
        assertEquals(5, placed.m_8020_(0).m_41613_());
        assertEquals(3, unplaced.m_8020_(0).m_41613_());
    }

    @Test
    void saveAndLoadKeepCounterAndPlacer() {
        DarkChestBlockEntity chest = placeChest(POS);
        server.tick(300);
        // Saved at 300 ticks into the cycle.
        CompoundTag tag = chest.saveWithoutMetadata();
        // A chest the host set has no placer; loading the save gives it the counter and placer.
        BlockPos other = POS.m_7918_(4, 0, 0);
        set(other, EvilReflectionsMod.DARK_CHEST.get());
        DarkChestBlockEntity loaded = (DarkChestBlockEntity) level.m_7702_(other);
        // Loading into a chest set without a placer gives it the count of 300 and the placer. It
        // therefore empties after 300 more ticks rather than 600.
        loaded.m_142466_(tag);
        loaded.m_6836_(0, new ItemStack(fragment(), 2));
        server.tick(299);
        assertEquals(2, loaded.m_8020_(0).m_41613_());
        server.tick(1);
        assertTrue(loaded.m_8020_(0).m_41619_());
    }

    @Test
    void lidRisesWhileOpenAndFallsWhenClosed() {
        DarkChestBlockEntity chest = placeChest(POS);
        player.openContainer(POS);
        server.tick(1);
        // The lid opens by 0.1 per tick: one tick gives 0.1, and a 13th tick would give 1.3 but
        // the value stays at 1.0.
        assertEquals(0.1F, chest.m_6683_(1.0F), 1e-6);
        server.tick(12);
        assertEquals(1.0F, chest.m_6683_(1.0F), 1e-6);
        player.closeContainer();
        server.tick(1);
        // Closing lowers the lid by the same 0.1 per tick.
        assertEquals(0.9F, chest.m_6683_(1.0F), 1e-6);
    }

    @Test
    void brokenChestDropsItself() {
        placeChest(POS);
        player.f_8941_.destroyBlock(POS);
        List<ItemEntity> drops = all(ItemEntity.class);
        assertEquals(1, drops.size());
        assertEquals(EvilReflectionsMod.DARK_CHEST_ITEM.get(), drops.get(0).getItem().m_41720_());
        // The drop is one chest item with a count of 1.
        assertEquals(1, drops.get(0).getItem().m_41613_());
    }
}
