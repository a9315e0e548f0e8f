/*
 * Tests the dark boss from summoning to death. Each test starts at night. summon builds the altar
 * at ALTAR, a 3 by 3 floor with two stacked blocks on its centre, ticks once and returns the first
 * boss found. The tests then check its stats, the effects its attack leaves on players, its boss
 * bar, its teleport and regeneration timing, the damage it ignores, its drops, its leaving by day
 * and its spawn rule.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.evilreflections.entity.DarkBossEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DarkBossTest extends ModTest {
    private static final BlockPos ALTAR = new BlockPos(5, 64, 5);

    @BeforeEach
    void night() {
        // 14000 is the night time every test starts from; leavesByDay moves it to 24000.
        level.dayTime = 14000;
    }

    private void buildStructure(BlockPos pos) {
        // The floor sits one block below pos, with x and z each running from -1 to 1.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) set(pos.m_7918_(x, -1, z), Blocks.f_50080_);
        set(pos, Blocks.f_50353_);
        set(pos.m_7494_(), Blocks.f_50353_);
    }

    /** Builds the structure at ALTAR; one server tick later the boss stands above it. */
    private DarkBossEntity summon() {
        buildStructure(ALTAR);
        server.tick(1);
        // Throws if no boss spawned, failing the test at once.
        return all(DarkBossEntity.class).get(0);
    }

    @Test
    void structureSummonsABossWithTheDifficultysStatsThatAttacksPlayersNear() {
        level.difficulty = Difficulty.HARD;
        DarkBossEntity boss = summon();

        // After summoning, the altar, the block above it and a floor corner all pass m_46859_.
        assertTrue(level.m_46859_(ALTAR) && level.m_46859_(ALTAR.m_7494_()) && level.m_46859_(ALTAR.m_6625_(1).m_7918_(1, 0, 1)));
        // The boss stands on the centre of the block above ALTAR: 5 + 0.5 on x and z, and 64 + 1
        // on y.
        assertEquals(List.of(5.5, 65.0, 5.5), List.of(boss.m_20185_(), boss.m_20186_(), boss.m_20189_()));
        // On hard, 650 is both the maximum and the current health; at the level's starting
        // difficulty it is 259, as the later tests show.
        assertEquals(650, boss.m_21233_());
        assertEquals(650, boss.m_21223_());
        assertEquals(19.5, boss.getAttributeValue(Attributes.f_22281_));

        server.tick(1);
        assertTrue(player.m_21023_(EvilReflectionsMod.ANOMALOUS_FLOAT.get()));
        assertTrue(player.m_21023_(MobEffects.f_19613_));
        assertEquals(1, all(DarkBossEntity.class).size());
    }

    @Test
    void combinedAttackReachesOnly12AndADarkSwordWardsOffItsSecondEffect() {
        hold(EvilReflectionsMod.DARK_SWORD.get(), 1);
        ServerPlayer far = server.addPlayer("Far");
        // At x 20 this player is 14.5 from the boss at x 5.5, beyond the reach of 12.
        far.m_6034_(20, 64, 5);
        summon();
        server.tick(1);

        assertTrue(player.m_21023_(EvilReflectionsMod.ANOMALOUS_FLOAT.get()));
        // The held dark sword blocks the second effect, while the float still lands.
        assertFalse(player.m_21023_(MobEffects.f_19613_));
        assertFalse(far.m_21023_(EvilReflectionsMod.ANOMALOUS_FLOAT.get()));
    }

    @Test
    void bossBarShowsHealthToPlayersWithin32() {
        DarkBossEntity boss = summon();
        ServerPlayer far = server.addPlayer("Far");
        // At x 45 this player is 39.5 from the boss, outside 32.
        far.m_6034_(45, 64, 5);
        // 129.5 is half of 259, the boss's health at the starting difficulty, which gives a
        // progress of 0.5.
        boss.m_6469_(level.m_269111_().generic(), 129.5F);
        server.tick(1);

        assertEquals(0.5F, player.bossBars.get(0).progress);
        assertEquals(List.of(), far.bossBars);

        // Now far is 24.5 away, inside 32, while player at x 40 is 34.5 away and loses the bar.
        far.m_6034_(30, 64, 5);
        player.m_6034_(40, 64, 5);
        server.tick(1);
        assertEquals(1, far.bossBars.size());
        assertEquals(List.of(), player.bossBars);
    }

    @Test
    void teleportsEvery200TicksOntoTheGroundWithin8() {
        // The floor at y 60 spans x and z from -4 to 14, nine blocks either side of the altar.
        // That is wider than the 8-block teleport range, so every target has ground under it.
        for (int x = -4; x <= 14; x++) for (int z = -4; z <= 14; z++) set(new BlockPos(x, 60, z), Blocks.f_50069_);
        DarkBossEntity boss = summon();
        server.tick(199);
        assertEquals(65, boss.m_20186_());

        server.tick(1);
        // 61 is the top of the y 60 floor.
        assertEquals(61, boss.m_20186_());
        // x % 1 is 0.5 or -0.5 at a block centre, so taking the absolute value covers negative x
        // too.
        assertEquals(0.5, Math.abs(boss.m_20185_() % 1));
        assertTrue(Math.abs(boss.m_20185_() - 5.5) <= 8 && Math.abs(boss.m_20189_() - 5.5) <= 8);
    }

    @Test
    void regeneratesOnHardOnlyAfter200TicksUnhit() {
        level.difficulty = Difficulty.HARD;
        DarkBossEntity boss = summon();
        // 650 - 350 leaves 300.
        boss.m_6469_(level.m_269111_().generic(), 350);
        level.difficulty = Difficulty.NORMAL;
        server.tick(300);
        // On normal the boss does not regenerate at all over 300 ticks, even though that is well
        // past 200 ticks unhit.
        assertEquals(300, boss.m_21223_());

        level.difficulty = Difficulty.HARD;
        server.tick(215);
        // After the return to hard, 215 ticks still show 300.
        assertEquals(300, boss.m_21223_());
        server.tick(10);
        // By 225 ticks there has been a single gain of 100.
        assertEquals(400, boss.m_21223_());
    }

    @Test
    void ignoresTheDamageKindsItNamesAndTakesNoEffects() {
        DarkBossEntity boss = summon();
        var sources = level.m_269111_();

        assertFalse(boss.m_6469_(sources.of(DamageTypes.GENERIC, "magic", null), 10));
        assertFalse(boss.m_6469_(sources.of(DamageTypes.GENERIC, "lava", null), 10));
        assertFalse(boss.m_6469_(sources.of(DamageTypes.GENERIC, "trident", new ThrownTrident(null, level)), 10));
        assertFalse(boss.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0)));
        // 259 is full health, so none of the three named sources and not the effect took anything.
        assertEquals(259, boss.m_21223_());
        assertFalse(boss.m_21023_(MobEffects.f_19613_));

        assertTrue(boss.m_6469_(sources.generic(), 10));
        // 259 - 10 = 249, so a generic source without those names still hurts.
        assertEquals(249, boss.m_21223_());
    }

    @Test
    void diesIntoAnXpOrbAndFragmentsWithTwoMorePerLootingLevel() {
        DarkBossEntity boss = summon();
        ItemStack sword = new ItemStack(EvilReflectionsMod.DARK_SWORD.get());
        sword.enchant(Enchantments.f_44982_, 10);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // Health 1 makes the single attack kill.
        boss.m_21153_(1);

        player.attack(boss);

        assertTrue(boss.m_213877_());
        // Exactly one orb, with a value of 5.
        assertEquals(List.of(5), all(ExperienceOrb.class).stream().map(o -> o.value).toList());
        int fragments = all(ItemEntity.class).stream().filter(i -> i.getItem().m_41720_() == EvilReflectionsMod.DARK_FRAGMENT.get())
                .mapToInt(i -> i.getItem().m_41613_()).sum();
        // 1..19 plus 2 for each of the 10 looting levels.
        assertTrue(fragments >= 21 && fragments <= 39, "fragments " + fragments);
        // Death removes the bar from the player.
        assertEquals(List.of(), player.bossBars);
    }

    @Test
    void leavesByDay() {
        summon();
        level.dayTime = 24000;
        server.tick(1);
        assertEquals(List.of(), all(DarkBossEntity.class));
    }

    @Test
    void spawnRuleNeedsTheStructureExceptForSpawners() {
        var type = EvilReflectionsMod.DARK_BOSS.get();
        BlockPos pos = new BlockPos(30, 64, 30);
        // Natural spawns need the structure, while spawner spawns skip that check.
        assertFalse(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.random));
        assertTrue(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.SPAWNER, pos, level.random));

        buildStructure(pos);
        assertTrue(SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.random));
    }
}
