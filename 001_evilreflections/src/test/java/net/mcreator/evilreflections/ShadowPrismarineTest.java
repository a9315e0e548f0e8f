/*
 * Checks the shadow prismarine block and the fragment entity that placing it spawns: the fragment
 * is tied to the block's position, circles it, acts on mobs near it, and goes with a sound once
 * the block is broken or replaced. Breaking with a wooden pickaxe drops the block's item while
 * breaking by hand drops nothing. Saved fragment data restores the block link only while that
 * block is still in place.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.evilreflections.entity.BlockDarkFragmentEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ShadowPrismarineTest extends ModTest {
    private static final BlockPos POS = new BlockPos(2, 64, 0);

    /**
     * Fails unless placing makes exactly one fragment, so each test starts from a single fragment
     * at POS.
     */
    private BlockDarkFragmentEntity placeShadowPrismarine() {
        hold(EvilReflectionsMod.SHADOW_PRISMARINE_ITEM.get(), 1);
        place(POS);
        List<BlockDarkFragmentEntity> fragments = all(BlockDarkFragmentEntity.class);
        assertEquals(1, fragments.size());
        return fragments.get(0);
    }

    private <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(level);
        mob.m_6034_(x, 64, z);
        level.m_7967_(mob);
        return mob;
    }

    @Test
    void placedBlockGetsAFragmentThatGoesWhenItIsBroken() {
        BlockDarkFragmentEntity fragment = placeShadowPrismarine();
        assertEquals(POS, fragment.getBlockPos());
        // The wooden pickaxe is what makes the broken block drop its item; the next test breaks it
        // by hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new PickaxeItem(Tiers.WOOD, 1, -2.8F, new Item.Properties())));
        player.f_8941_.destroyBlock(POS);
        assertTrue(fragment.m_213877_());
        // Exactly one sound is played, and it is this one.
        assertEquals(List.of(SoundEvents.f_144050_), level.sounds.stream().map(s -> s.sound()).toList());
        List<ItemEntity> drops = all(ItemEntity.class);
        assertEquals(1, drops.size());
        assertEquals(EvilReflectionsMod.SHADOW_PRISMARINE_ITEM.get(), drops.get(0).getItem().m_41720_());
    }

    @Test
    void brokenByHandTheFragmentGoesButNothingDrops() {
        BlockDarkFragmentEntity fragment = placeShadowPrismarine();
        player.f_8941_.destroyBlock(POS);
        assertTrue(fragment.m_213877_());
        assertTrue(all(ItemEntity.class).isEmpty());
    }

    @Test
    void fragmentOrbitsItsBlockAndActsOnMobsNearIt() {
        BlockDarkFragmentEntity fragment = placeShadowPrismarine();
        Skeleton skeleton = spawn(EntityType.SKELETON, 5.5, 0.5);
        TamableAnimal wolf = spawn(EntityType.TAMABLE_ANIMAL, 2.5, 4.5);
        // At tick 19 nothing has happened yet; the twentieth tick must reach both the skeleton, 3
        // blocks east of the block centre, and the wolf, 4 blocks south of it.
        server.tick(19);
        assertFalse(skeleton.m_21023_(MobEffects.f_19610_));
        server.tick(1);
        for (Mob mob : List.of(skeleton, wolf)) {
            assertTrue(mob.m_21023_(MobEffects.f_19610_));
            assertEquals(1, mob.m_21124_(MobEffects.f_19597_).m_19564_());
        }
        // Right then the skeleton has no target; forty ticks later it must target the wolf.
        assertNull(skeleton.m_5448_());
        server.tick(40);
        assertEquals(wolf, skeleton.m_5448_());
        // The fragment trails its orbit point, about 1.5 out from the block's centre.
        double dx = fragment.m_20185_() - 2.5, dz = fragment.m_20189_() - 0.5;
        // The 0.1 tolerance allows for the trailing.
        assertEquals(1.5, Math.sqrt(dx * dx + dz * dz), 0.1);
    }

    @Test
    void fragmentWhoseBlockIsGoneIsRemoved() {
        BlockDarkFragmentEntity fragment = placeShadowPrismarine();
        set(POS, Blocks.f_50016_);
        server.tick(1);
        assertTrue(fragment.m_213877_());
        // Replacing the block makes the fragment go within one tick, with the same sound as
        // breaking it.
        assertEquals(SoundEvents.f_144050_, level.sounds.get(0).sound());
    }

    @Test
    void saveAndLoadKeepTheBlockUnlessTheBlockChanged() {
        CompoundTag tag = placeShadowPrismarine().saveWithoutId();
        BlockDarkFragmentEntity loaded = EvilReflectionsMod.BLOCK_DARK_FRAGMENT_ENTITY.get().m_20615_(level);
        // A fresh entity loaded from the tag links back to POS while the block is unchanged.
        loaded.load(tag);
        assertEquals(POS, loaded.getBlockPos());

        set(POS, Blocks.f_50069_);
        BlockDarkFragmentEntity stale = EvilReflectionsMod.BLOCK_DARK_FRAGMENT_ENTITY.get().m_20615_(level);
        stale.load(tag);
        // Once the block is replaced the same tag loads with no position, and such a fragment,
        // once added to the level, goes on the next tick.
        assertNull(stale.getBlockPos());
        level.m_7967_(stale);
        server.tick(1);
        assertTrue(stale.m_213877_());
    }
}
