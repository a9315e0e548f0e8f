/*
 * Tests the dark mushroom. A player standing in a chunk of the right biome makes mushrooms seed
 * there, at most once. A placed mushroom stays only on the grounds and in the light its rule
 * allows, and never on peaceful. placeMushroomOn sets the block below, places from the held item
 * and reports whether a mushroom stands there afterwards.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class DarkMushroomTest extends ModTest {

    private boolean placeMushroomOn(BlockPos pos, Block below) {
        set(pos.m_7495_(), below);
        hold(EvilReflectionsMod.DARK_MUSHROOM_ITEM.get(), 1);
        place(pos);
        return level.m_8055_(pos).m_60713_(EvilReflectionsMod.DARK_MUSHROOM.get());
    }

    @Test
    void playerInADarkForestChunkSeedsMushroomsThereOnce() {
        // A chunk no other test uses: seeded chunks are remembered for the whole run.
        ChunkPos chunk = new ChunkPos(37, -41);
        int x0 = chunk.m_45604_(), z0 = chunk.m_45605_();
        // A 16 by 16 ground at y 60 with a roof at y 62 leaves room only at y 61, which is the one
        // layer mushrooms scans.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(x0, 60, z0), new BlockPos(x0 + 15, 60, z0 + 15))) {
            set(p, Blocks.f_50493_);
            set(p.m_6630_(2), Blocks.f_50069_);
        }
        player.m_6034_(x0 + 8.5, 64, z0 + 8.5);
        server.tick(1);
        // Before the biome change no mushroom appears.
        assertTrue(mushrooms(chunk).isEmpty());

        level.setBiome(chunk, Biomes.f_48151_);
        server.tick(1);
        List<BlockPos> seeded = mushrooms(chunk);
        assertFalse(seeded.isEmpty());
        // Seeding places between 1 and 15 mushrooms.
        assertTrue(seeded.size() <= 15);
        seeded.forEach(p -> set(p, Blocks.f_50016_));
        server.tick(1);
        // With the mushrooms cleared, another tick seeds nothing, because the chunk is already
        // remembered.
        assertTrue(mushrooms(chunk).isEmpty());
    }

    private List<BlockPos> mushrooms(ChunkPos chunk) {
        List<BlockPos> found = new ArrayList<>();
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(chunk.m_45604_(), 61, chunk.m_45605_()), new BlockPos(chunk.m_45604_() + 15, 61, chunk.m_45605_() + 15))) {
            if (level.m_8055_(p).m_60713_(EvilReflectionsMod.DARK_MUSHROOM.get())) found.add(p);
        }
        return found;
    }

    @Test
    void mushroomSurvivesOnItsBlocksInTheLightItsRuleNames() {
        // Under the open sky only mycelium and podzol take it.
        assertTrue(placeMushroomOn(new BlockPos(2, 64, 0), Blocks.f_50195_));
        assertTrue(placeMushroomOn(new BlockPos(4, 64, 0), Blocks.f_50599_));
        assertFalse(placeMushroomOn(new BlockPos(6, 64, 0), Blocks.f_50493_));
        // Below a roof the three other grounds it names take it too; stone does not.
        for (Block ground : List.of(Blocks.f_50493_, Blocks.f_50440_, Blocks.f_50546_, Blocks.f_50069_)) {
            // Each pass roofs the spot 2 blocks up and clears pos before placing on the next
            // ground; only f_50069_ is refused.
            BlockPos pos = new BlockPos(8, 64, 0);
            set(pos.m_6630_(2), Blocks.f_50069_);
            set(pos, Blocks.f_50016_);
            // The ground's name is used as the failure message.
            assertEquals(ground != Blocks.f_50069_, placeMushroomOn(pos, ground), ground.toString());
        }
    }

    @Test
    void mushroomNeverSurvivesOnPeaceful() {
        level.difficulty = Difficulty.PEACEFUL;
        // This holds even on f_50195_, which kept a mushroom under open sky in the earlier test.
        assertFalse(placeMushroomOn(new BlockPos(2, 64, 0), Blocks.f_50195_));
    }
}
