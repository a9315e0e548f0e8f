/*
 * Tests the two dark fragment ores and the raw dark fragment block: waterlogging, drops per tool
 * and enchantment, dig progress per tier, cluster growth on player ticks, particles near a player,
 * and block entity rotation kept through save and load. Most tests loop over ores() so both ores
 * meet the same rules. holdPickaxe builds a new pickaxe for any tier. breakAndCollect destroys the
 * block at POS and removes the item entities it gathered, so one break's drops never count in the
 * next. progress reads the per-tick dig fraction at POS.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.mcreator.evilreflections.block.DarkFragmentOreBlock;
import net.mcreator.evilreflections.block.DarkFragmentOreBlockEntity;
import net.mcreator.evilreflections.block.DeepslateDarkFragmentOreBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class OreBlocksTest extends ModTest {
    /**
     * Two blocks along x from the player at (0.5, 64, 0.5), which keeps it within the 4 the
     * particle test needs.
     */
    private static final BlockPos POS = new BlockPos(2, 64, 0);
    /**
     * Any one of these five items counts as a valid bonus drop; their order is never used.
     */
    private static final List<Item> BONUS = List.of(Items.f_42416_, Items.f_42417_, Items.f_42415_, Items.f_42616_, Items.f_42418_);

    private static List<Block> ores() {
        return List.of(EvilReflectionsMod.DARK_FRAGMENT_ORE.get(), EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE.get());
    }

    private ItemStack holdPickaxe(Tiers tier) {
        // A new item with attack 1 and speed -2.8 is built on each call, so every tier can be
        // tested without a registered pickaxe.
        ItemStack stack = new ItemStack(new PickaxeItem(tier, 1, -2.8F, new Item.Properties()));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Breaks the block at POS with the held item and takes up what it dropped. */
    private List<ItemStack> breakAndCollect() {
        player.f_8941_.destroyBlock(POS);
        List<ItemEntity> items = all(ItemEntity.class);
        // Removing the items matters because all skips removed entities, so the next break starts
        // with no loose drops.
        items.forEach(ItemEntity::m_146870_);
        return items.stream().map(ItemEntity::getItem).toList();
    }

    private float progress() {
        return player.f_8941_.destroyProgress(POS);
    }

    @Test
    void oresPlacedInWaterAreWaterloggedAndDropFragmentsToADiamondPickaxe() {
        for (Block ore : ores()) {
            level.setWater(POS);
            hold(ore, 1);
            place(POS);
            assertTrue(level.m_8055_(POS).m_61143_(DarkFragmentOreBlock.WATERLOGGED), ore.toString());
            // Scheduled ticks are cleared first, so any tick seen after the block above changes
            // comes from that neighbour change alone.
            level.scheduledTicks.clear();
            set(POS.m_7494_(), Blocks.f_50069_);
            assertFalse(level.scheduledTicks.isEmpty());
            set(POS.m_7494_(), Blocks.f_50016_);

            holdPickaxe(Tiers.DIAMOND);
            List<ItemStack> drops = breakAndCollect();
            // An unenchanted diamond pickaxe gives exactly one raw fragment followed by one bonus
            // item.
            assertEquals(2, drops.size());
            assertEquals(EvilReflectionsMod.RAW_DARK_FRAGMENT.get(), drops.get(0).m_41720_());
            assertEquals(1, drops.get(0).m_41613_());
            assertTrue(BONUS.contains(drops.get(1).m_41720_()));
            assertEquals(1, drops.get(1).m_41613_());
        }
    }

    @Test
    void belowDiamondNothingIsHarvestedAndDiggingIsSlow() {
        for (Block ore : ores()) {
            // null stands for a plain non-pickaxe item held in the hand.
            for (Tiers tier : new Tiers[] {Tiers.IRON, null}) {
                set(POS, ore);
                if (tier == null) hold(Items.f_42416_, 1); else holdPickaxe(tier);
                // 1/3/100 is about 0.00333 per tick, so 300 ticks to break. The block is still
                // removed, but nothing drops.
                assertEquals(1F / 3 / 100, progress(), 1e-7);
                assertTrue(breakAndCollect().isEmpty());
                assertTrue(level.m_46859_(POS));
            }
        }
    }

    @Test
    void digSpeedRisesPerTierAboveDiamondWithEfficiencyAndHaste() {
        for (Block ore : ores()) {
            set(POS, ore);
            // For diamond the progress is 1/90 per tick. Netherite multiplies it by 1.5, the
            // level-3 enchantment by 1.6 and the effect at amplifier 1 by 1.4, giving about
            // 0.0373.
            float base = 1F / 3 / 30;
            holdPickaxe(Tiers.DIAMOND);
            assertEquals(base, progress(), 1e-7);
            ItemStack netherite = holdPickaxe(Tiers.NETHERITE);
            assertEquals(base * 1.5F, progress(), 1e-7);
            netherite.enchant(Enchantments.f_44984_, 3);
            assertEquals(base * 1.5F * 1.6F, progress(), 1e-7);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 100, 1));
            assertEquals(base * 1.5F * 1.6F * 1.4F, progress(), 1e-7);
            // The effect is removed so the next ore starts from the plain diamond rate.
            player.removeEffect(MobEffects.f_19598_);
        }
    }

    @Test
    void silkTouchDropsTheOreAndFortuneRaisesCounts() {
        for (Block ore : ores()) {
            set(POS, ore);
            // With the level-1 enchantment, breaking gives only the ore's own item, with no
            // fragments and no bonus.
            holdPickaxe(Tiers.DIAMOND).enchant(Enchantments.f_44985_, 1);
            List<ItemStack> drops = breakAndCollect();
            assertEquals(1, drops.size());
            assertEquals(ore.m_5456_(), drops.get(0).m_41720_());

            // Fortune 3: 1 to 4 raw fragments and 1 to 4 of the bonus item.
            set(POS, ore);
            holdPickaxe(Tiers.DIAMOND).enchant(Enchantments.f_44987_, 3);
            drops = breakAndCollect();
            assertEquals(EvilReflectionsMod.RAW_DARK_FRAGMENT.get(), drops.get(0).m_41720_());
            assertTrue(drops.get(0).m_41613_() >= 1 && drops.get(0).m_41613_() <= 4);
            assertTrue(drops.get(1).m_41613_() >= 1 && drops.get(1).m_41613_() <= 4);
        }
    }

    @Test
    void playerTicksGrowClustersOnlyInTheirOwnStone() {
        // Every roll passes and bounded rolls give the middle, so the plain ore's cluster centres
        // on (0, 5, 0) with at most 4 ores, the deepslate one's on (0, -32, 0) with at most 6.
        level.random = new RandomSource() {
            public double m_188500_() { return 0; }

            public float m_188501_() { return 0; }

            public int m_188503_(int bound) { return bound / 2; }
        };
        BlockPos stone = new BlockPos(0, 5, 0), deepslate = new BlockPos(0, -32, 0);
        // Each cube is filled with its own stone, except one corner cell that holds the other
        // stone.
        fill(stone, Blocks.f_50069_, Blocks.f_152550_);
        fill(deepslate, Blocks.f_152550_, Blocks.f_50069_);
        server.tick(1);
        // Under the fixed rolls the stone cube ends with 4 plain ores, and the deepslate cube
        // below with 6 deepslate ores.
        assertEquals(4, count(stone, EvilReflectionsMod.DARK_FRAGMENT_ORE.get()));
        assertEquals(6, count(deepslate, EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE.get()));
        // The first cell of each cube holds the other stone and is left alone.
        assertTrue(level.m_8055_(stone.m_7918_(-1, -1, -1)).m_60713_(Blocks.f_152550_));
        assertTrue(level.m_8055_(deepslate.m_7918_(-1, -1, -1)).m_60713_(Blocks.f_50069_));
    }

    private void fill(BlockPos center, Block block, Block firstCell) {
        // Covers the 27 cells from one corner to the opposite one, and then swaps the first
        // corner.
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-1, -1, -1), center.m_7918_(1, 1, 1))) set(p, block);
        set(center.m_7918_(-1, -1, -1), firstCell);
    }

    private int count(BlockPos center, Block block) {
        int n = 0;
        // Counts every one of the 27 cells, the swapped corner included.
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-1, -1, -1), center.m_7918_(1, 1, 1))) if (level.m_8055_(p).m_60713_(block)) n++;
        return n;
    }

    @Test
    void particlesOnlyWhileAPlayerIsWithin4() {
        for (Block ore : ores()) {
            // Eight blocks further along z, this block is well beyond 4 from the player.
            BlockPos far = POS.m_7918_(0, 0, 8);
            set(POS, ore);
            set(far, ore);
            level.particles.clear();
            level.animateTick(far, 0);
            assertTrue(level.particles.isEmpty());
            level.animateTick(POS, 0);
            // One animate tick at POS, within 4 of the player, gives exactly five particles.
            assertEquals(5, level.particles.size());
        }
    }

    @Test
    void oreBlockEntitiesKeepTheirRotationAcrossSaveAndLoad() {
        BlockPos other = POS.m_7918_(0, 0, 2);
        set(POS, EvilReflectionsMod.DARK_FRAGMENT_ORE.get());
        set(other, EvilReflectionsMod.DARK_FRAGMENT_ORE.get());
        DarkFragmentOreBlockEntity ore = (DarkFragmentOreBlockEntity) level.m_7702_(POS);
        ore.setRotation(90F);
        ore.setLastRotationTime(40L);
        DarkFragmentOreBlockEntity loaded = (DarkFragmentOreBlockEntity) level.m_7702_(other);
        // POS's entity is saved and the tag loaded into the other block's entity, so the values
        // can only arrive through the tag.
        loaded.m_142466_(ore.saveWithoutMetadata());
        assertEquals(90F, loaded.getRotation());
        assertEquals(40L, loaded.getLastRotationTime());

        set(POS, EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE.get());
        set(other, EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE.get());
        DeepslateDarkFragmentOreBlockEntity deep = (DeepslateDarkFragmentOreBlockEntity) level.m_7702_(POS);
        deep.setRotation(45F);
        deep.setLastRotationTime(7L);
        DeepslateDarkFragmentOreBlockEntity deepLoaded = (DeepslateDarkFragmentOreBlockEntity) level.m_7702_(other);
        deepLoaded.m_142466_(deep.saveWithoutMetadata());
        assertEquals(45F, deepLoaded.getRotation());
        assertEquals(7L, deepLoaded.getLastRotationTime());
    }

    @Test
    void rawBlockIsHarvestedByHandDigsFasterByTierAndGivesPickaxesAnExtraBlock() {
        Block raw = EvilReflectionsMod.RAW_DARK_FRAGMENT_BLOCK.get();
        // The base for the raw block is 1/1.5/30, that is 1/45 per tick.
        float base = 1F / 1.5F / 30;
        set(POS, raw);
        hold(Items.f_42416_, 1);
        // A non-pickaxe item digs at half the base and drops nothing.
        assertEquals(base * 0.5F, progress(), 1e-7);
        assertTrue(breakAndCollect().isEmpty());
        // Map.of gives no iteration order, but each entry resets the block and holds a new
        // pickaxe, so order does not matter. Iron, for example, expects 3.8/45, about 0.0844.
        for (var entry : Map.of(Tiers.NETHERITE, 9F, Tiers.DIAMOND, 7F, Tiers.IRON, 3.8F, Tiers.STONE, 1.7F, Tiers.WOOD, 0.9F, Tiers.GOLD, 0.5F).entrySet()) {
            set(POS, raw);
            holdPickaxe(entry.getKey());
            assertEquals(base * entry.getValue(), progress(), 1e-7, entry.getKey().toString());
            List<ItemStack> drops = breakAndCollect();
            // Every tier, gold at 0.5 included, drops exactly one raw block item.
            assertEquals(1, drops.size());
            assertEquals(EvilReflectionsMod.RAW_DARK_FRAGMENT_BLOCK_ITEM.get(), drops.get(0).m_41720_());
        }
    }
}
