/*
 * Tests the dark lightning bolt's area effect and the guardian thrown from dark fragments. spawn
 * creates an entity of any type, places it and adds it to the level in one step. throwGuardian
 * uses a stack of three fragments and returns the one guardian this makes. The guardian tests then
 * tick it to check its orbit around the owner, how it takes the owner's hurt, its lifetime with
 * and without an owner, and the owner and lifetime kept through save and load.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.evilreflections.entity.DarkFragmentEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class LightningAndGuardianTest extends ModTest {

    private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    private DarkFragmentEntity throwGuardian() {
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 3);
        player.f_8941_.useItem(InteractionHand.MAIN_HAND);
        return all(DarkFragmentEntity.class).get(0);
    }

    @Test
    void darkLightningHurtsMobsWithin5AndPutsOutFireWithin3() {
        spawn(EvilReflectionsMod.DARK_LIGHTNING_BOLT.get(), 10, 64, 10);
        // The near skeleton is 4 blocks from the bolt at (10, 64, 10), the far one 7, and the
        // player 1.
        Skeleton near = spawn(EntityType.SKELETON, 14, 64, 10);
        Skeleton far = spawn(EntityType.SKELETON, 17, 64, 10);
        player.m_6034_(11, 64, 10);
        set(new BlockPos(12, 65, 9), Blocks.f_50083_);
        set(new BlockPos(14, 64, 10), Blocks.f_50083_);

        server.tick(1);

        assertEquals(0, near.m_21223_());
        assertEquals(20, far.m_21223_());
        // The player stays unhurt although only 1 block from the bolt, so the hurt reaches mobs
        // and not players.
        assertEquals(20, player.m_21223_());
        assertTrue(level.m_46859_(new BlockPos(12, 65, 9)));
        assertTrue(level.m_8055_(new BlockPos(14, 64, 10)).m_60713_(Blocks.f_50083_));
    }

    @Test
    void guardianCirclesItsOwnerAndTakesTheHurtForIt() {
        DarkFragmentEntity guardian = throwGuardian();
        for (int i = 0; i < 40; i++) {
            server.tick(1);
            double dx = guardian.m_20185_() - player.m_20185_(), dz = guardian.m_20189_() - player.m_20189_();
            // The first 20 ticks are left unchecked so the guardian can settle. After that, its
            // horizontal distance from the player must stay within 0.5 of 1.5.
            if (i >= 20) assertEquals(1.5, Math.sqrt(dx * dx + dz * dz), 0.5);
        }
        player.m_21153_(10);

        // The guardian takes this hurt in place of its owner: the call returns false and the
        // guardian is removed.
        assertFalse(player.m_6469_(level.m_269111_().generic(), 4));

        assertEquals(18, player.m_21223_());
        assertTrue(guardian.m_213877_());
    }

    @Test
    void guardianShieldsOnlyItsOwner() {
        DarkFragmentEntity guardian = throwGuardian();
        ServerPlayer other = server.addPlayer("Other");
        server.tick(5);

        // Another player is not the owner, so the hurt lands (20 down to 16) and the guardian
        // remains.
        assertTrue(other.m_6469_(level.m_269111_().generic(), 4));

        assertEquals(16, other.m_21223_());
        assertFalse(guardian.m_213877_());
    }

    @Test
    void guardianIsGoneAfter400Ticks() {
        throwGuardian();
        // The guardian is still present after 400 ticks and gone on the 401st.
        server.tick(400);
        assertEquals(1, all(DarkFragmentEntity.class).size());
        server.tick(1);
        assertEquals(List.of(), all(DarkFragmentEntity.class));
    }

    @Test
    void guardianWhoseOwnerIsGoneLeavesAfter100Ticks() {
        throwGuardian();
        // Once its owner has logged out, the guardian lasts 100 ticks and is gone on the 101st.
        server.logout(player);
        server.tick(100);
        assertEquals(1, all(DarkFragmentEntity.class).size());
        server.tick(1);
        assertEquals(List.of(), all(DarkFragmentEntity.class));
    }

    @Test
    void guardianSaveLoadKeepsOwnerAndLifetime() {
        DarkFragmentEntity guardian = throwGuardian();
        server.tick(30);

        DarkFragmentEntity loaded = EvilReflectionsMod.DARK_FRAGMENT_ENTITY.get().m_20615_(level);
        loaded.load(guardian.saveWithoutId());
        CompoundTag tag = loaded.saveWithoutId();

        // After 30 ticks, the tag written from the loaded copy holds the owner's UUID and a
        // lifetime of 30.
        assertEquals(player.m_20148_(), tag.m_128342_("OwnerUUID"));
        assertEquals(30, tag.m_128451_("Lifetime"));

        // Loaded in place of the original, it finds its owner again through the UUID.
        guardian.m_146870_();
        level.m_7967_(loaded);
        // 150 ticks go past the 100-tick ownerless limit, so the guardian still being there shows
        // it found its owner.
        server.tick(150);
        assertFalse(loaded.m_213877_());
    }
}
