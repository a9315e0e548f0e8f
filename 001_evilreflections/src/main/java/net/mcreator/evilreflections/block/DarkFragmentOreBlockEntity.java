/*
 * Stores a rotation value and a last-rotation time for a DarkFragmentOreBlock, exposed through
 * plain getters and setters. Both are saved under the "Rotation" and "LastRotationTime" NBT keys
 * so they carry over a reload; this class changes them only through the setters and loading.
 */
package net.mcreator.evilreflections.block;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DarkFragmentOreBlockEntity extends BlockEntity {
    private float rotation = 0f;
    private long lastRotationTime = 0;

    public DarkFragmentOreBlockEntity(BlockPos pos, BlockState state) {
        super(EvilReflectionsMod.DARK_FRAGMENT_ORE_BLOCK_ENTITY.get(), pos, state);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public long getLastRotationTime() {
        return lastRotationTime;
    }

    public void setLastRotationTime(long lastRotationTime) {
        this.lastRotationTime = lastRotationTime;
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128350_("Rotation", rotation);
        tag.m_128356_("LastRotationTime", lastRotationTime);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Both keys are read back with the float and long types of their fields, so the pair
        // round-trips unchanged.
        rotation = tag.m_128457_("Rotation");
        lastRotationTime = tag.m_128454_("LastRotationTime");
    }
}
