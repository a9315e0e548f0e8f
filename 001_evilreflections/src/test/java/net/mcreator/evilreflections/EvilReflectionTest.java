/*
 * Drives the evil reflection mob through its spawn egg and the night spawn loop on the shared test
 * server. It checks the three values read by stats against the difficulty, armour copied from the
 * nearest player, regeneration on HARD, ignored damage, the single drop, leaving by day, and save
 * and load. Each test starts at day time 14000, set by night. hatch sets the difficulty before the
 * egg is used, because the values are fixed when the mob appears: the save/load test shows they
 * outlast a later difficulty change.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.evilreflections.entity.EvilReflectionEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EvilReflectionTest extends ModTest {

    @BeforeEach
    void night() {
        level.dayTime = 14000;
    }

    /** Uses a spawn egg on the top of a stone at (2, 63, 0). */
    private EvilReflectionEntity hatch(Difficulty difficulty) {
        level.difficulty = difficulty;
        set(new BlockPos(2, 63, 0), Blocks.f_50069_);
        hold(EvilReflectionsMod.EVIL_REFLECTION_SPAWN_EGG.get(), 1);
        // The egg is used on the stone's top face, so the mob appears centred on the block above
        // it.
        place(new BlockPos(2, 63, 0));
        return all(EvilReflectionEntity.class).get(0);
    }

    private static List<Double> stats(EvilReflectionEntity reflection) {
        // The order is fixed: two values come from the entity's own getters and the third is an
        // attribute value. EASY gives 15, 15, 2, a night spawn gives 20, 20, 5 and HARD gives 50,
        // 50, 10.
        return List.of((double) reflection.m_21233_(), (double) reflection.m_21223_(), reflection.getAttributeValue(Attributes.f_22281_));
    }

    @Test
    void spawnEggHatchesAReflectionSetUpForTheDifficulty() {
        EvilReflectionEntity reflection = hatch(Difficulty.EASY);

        assertEquals(List.of(2.5, 64.0, 0.5), List.of(reflection.m_20185_(), reflection.m_20186_(), reflection.m_20189_()));
        assertEquals(List.of(15.0, 15.0, 2.0), stats(reflection));
        // The egg stack held a single item, so using it leaves the hand empty.
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void nightBringsOneNearAPlayerWithoutOneEvery300TicksAtMost() {
        // Later than any spawn time the shared spawn clock may hold from earlier tests.
        level.gameTime = Long.MAX_VALUE / 2;
        // With no reflection present, a single tick spawns one close to the only player.
        server.tick(1);
        EvilReflectionEntity reflection = all(EvilReflectionEntity.class).get(0);
        assertTrue(reflection.m_20280_(player) <= 25);
        assertEquals(List.of(20.0, 20.0, 5.0), stats(reflection));

        // The first spawn came on tick 1. While it lives, 300 more ticks add no second one. After
        // it is removed, 299 ticks still bring none and the 300th brings one.
        server.tick(300);
        assertEquals(1, all(EvilReflectionEntity.class).size());
        reflection.m_146870_();
        server.tick(299);
        assertEquals(List.of(), all(EvilReflectionEntity.class));
        server.tick(1);
        assertEquals(1, all(EvilReflectionEntity.class).size());
    }

    @Test
    void copiesTheNearestPlayersArmourAndDropsItWithNoPlayerNear() {
        EvilReflectionEntity reflection = hatch(Difficulty.NORMAL);
        ServerPlayer other = server.addPlayer("Other");
        // The other player is 9.5 blocks from the reflection at x 2.5, against 2 blocks for the
        // main player, so the main player's head item is the one copied.
        other.m_6034_(12, 64, 0.5);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42415_));
        other.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42416_));
        server.tick(1);
        assertEquals(Items.f_42415_, reflection.m_6844_(EquipmentSlot.HEAD).m_41720_());

        // With both players moved 60 blocks away on opposite sides, no player is near and the head
        // slot ends up empty.
        player.m_6034_(60, 64, 0);
        other.m_6034_(-60, 64, 0);
        server.tick(1);
        assertTrue(reflection.m_6844_(EquipmentSlot.HEAD).m_41619_());
    }

    @Test
    void onHardRegenerates4Every20TicksAfter100Unhurt() {
        EvilReflectionEntity reflection = hatch(Difficulty.HARD);
        // 30 damage takes the HARD value of 50 down to 20. After 115 ticks it is still 20, and by
        // tick 125 it reads 24. The first 4-point step therefore lands after the 100 unhurt ticks
        // plus one 20-tick step.
        reflection.m_6469_(level.m_269111_().generic(), 30);
        server.tick(115);
        assertEquals(20, reflection.m_21223_());
        server.tick(10);
        assertEquals(24, reflection.m_21223_());
    }

    @Test
    void ignoresTheDamageKindsItNames() {
        EvilReflectionEntity reflection = hatch(Difficulty.NORMAL);
        // The named damage type is refused, so the call returns false and the value stays at 20. A
        // generic hit of 5 still lands.
        assertFalse(reflection.m_6469_(level.m_269111_().of(DamageTypes.f_268671_, "named", null), 5));
        assertEquals(20, reflection.m_21223_());
        assertTrue(reflection.m_6469_(level.m_269111_().generic(), 5));
        assertEquals(15, reflection.m_21223_());
    }

    @Test
    void dropsOneFragmentWithoutLooting() {
        EvilReflectionEntity reflection = hatch(Difficulty.NORMAL);
        // With the value at 1, one hit from the empty-handed player kills it, so exactly one item
        // entity holding one fragment is expected.
        reflection.m_21153_(1);
        player.attack(reflection);

        assertTrue(reflection.m_213877_());
        assertEquals(List.of("1 " + EvilReflectionsMod.DARK_FRAGMENT.get()), all(ItemEntity.class).stream().map(i -> i.getItem().toString()).toList());
    }

    @Test
    void leavesByDay() {
        hatch(Difficulty.NORMAL);
        // A day time of 24000 is enough for one tick to remove a hatched reflection.
        level.dayTime = 24000;
        server.tick(1);
        assertEquals(List.of(), all(EvilReflectionEntity.class));
    }

    @Test
    void saveLoadKeepsSpawnDifficultyStatsAndRegeneration() {
        EvilReflectionEntity saved = hatch(Difficulty.HARD);
        level.difficulty = Difficulty.NORMAL;
        // It is created while the level is NORMAL, so only the loaded tag can make it a HARD
        // reflection with 50, 50, 10.
        EvilReflectionEntity loaded = EvilReflectionsMod.EVIL_REFLECTION.get().m_20615_(level);
        loaded.load(saved.saveWithoutId());
        saved.m_146870_();
        level.m_7967_(loaded);
        assertEquals(List.of(50.0, 50.0, 10.0), stats(loaded));

        // Regenerates as a HARD reflection although the level is NORMAL now.
        loaded.m_6469_(level.m_269111_().generic(), 10);
        server.tick(125);
        // 10 damage takes 50 down to 40, and 125 ticks bring one 4-point step, giving 44, the same
        // timing as on HARD.
        assertEquals(44, loaded.m_21223_());
    }
}
