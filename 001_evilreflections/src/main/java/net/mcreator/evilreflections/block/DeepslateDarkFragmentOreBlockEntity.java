/*
 * A block entity for the dark fragment ore that holds a rotation angle and a last-rotation time,
 * both exposed through plain getters and setters and saved to and loaded from NBT.
 */
package net.mcreator.evilreflections.block;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DeepslateDarkFragmentOreBlockEntity extends BlockEntity {

	private float rotation = 0.0f;
	private long lastRotationTime = 0;

	public DeepslateDarkFragmentOreBlockEntity( BlockPos pos, BlockState state) {
		super(EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE_BLOCK_ENTITY.get(), pos, state);
	}

	public float getRotation() {
		return this.rotation;
	}
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public long getLastRotationTime() {
		return this.lastRotationTime;
	}
	public void setLastRotationTime(long lastRotationTime) {
		this.lastRotationTime = lastRotationTime;
	}

	@Override
	public void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128350_("Rotation", this.rotation);
		tag.m_128356_("LastRotationTime", this.lastRotationTime);
	}
	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		this.rotation = tag.m_128457_("Rotation");
		this.lastRotationTime = tag.m_128454_("LastRotationTime");
	}
}
