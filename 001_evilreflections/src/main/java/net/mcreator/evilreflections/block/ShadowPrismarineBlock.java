/*
 * Defines a block that every player may harvest. Its m_5880_ value is the superclass value scaled
 * by the tier of a held PickaxeItem. Each placed block keeps a BlockDarkFragmentEntity at its
 * position: on the server, m_6402_ spawns one fragment when the block is placed. m_213646_ later
 * removes the first matching fragment, plays a sound if one was found, and adds a copy of the
 * block as an item entity when the given stack holds a pickaxe.
 */
package net.mcreator.evilreflections.block;

import java.util.Collections;
import java.util.List;

import net.mcreator.evilreflections.entity.BlockDarkFragmentEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;

public class ShadowPrismarineBlock extends Block {
	public ShadowPrismarineBlock() {
		// The chain passes 1.5 and 6.0 as strength values, and a per-state function that returns 4
		// whatever the state.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76275_).m_60913_(1.5f, 6.0f).m_60918_(SoundType.f_56742_).m_60999_()
				.m_60953_(s -> 4));
	}

	@Override
	public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
		return true; // Her zaman kırılabilir
	}

	@Override
	public float m_5880_(BlockState state, Player player, BlockGetter worldIn, BlockPos pos) {
		// 1. Oyunun burada hesapladığı baz hızı alıyoruz.
		// Yetersiz aletler için bu değer çok düşüktür.
		float baseSpeed = super.m_5880_(state, player, worldIn, pos);

		// The stack from m_21205_ is the only item inspected; an item that is not a PickaxeItem
		// takes the 0.5 fallback.
		ItemStack heldItem = player.m_21205_();
		
		// 2. Kazmanın seviyesine göre çarpanlar
		if (heldItem.m_41720_() instanceof PickaxeItem tool) {
			Tier tier = tool.m_43314_();
			
			// Tiers are compared by identity. For a base of 0.02, diamond gives 0.02 * 7 = 0.14,
			// while a tier outside these five, such as gold, falls through to 0.02 * 0.5 = 0.01.
			if (tier == Tiers.NETHERITE)
				return baseSpeed * 9.0f; 
			if (tier == Tiers.DIAMOND)
				return baseSpeed * 7.0f; 
			if (tier == Tiers.IRON)
				return baseSpeed * 3.8f;
			if (tier == Tiers.STONE)
				return baseSpeed * 1.7f;
			// The 0.9 factor makes wood slightly slower than the base value, but still faster than
			// the 0.5 fallback.
			if (tier == Tiers.WOOD)
				return baseSpeed * 0.9f;
		}
		
		// 3. Kazma değilse veya seviyesi yukarıda yoksa
		return baseSpeed * 0.5f;
	}

	/**
	 * The result is the superclass list when it is non-empty, and otherwise an immutable empty
	 * list that callers must not add to.
	 */
	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// Orijinal dropları alıyoruz
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		
		// Eğer düşürülecek bir şey varsa onu dönüyoruz
		if (!dropsOriginal.isEmpty()) {
			return dropsOriginal;
		}

		// Hiç drop yoksa boş liste döndürüyoruz
		return Collections.emptyList();
	}

    @Override
	public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
		boolean fragmentDestroyed = false;

		// Blok kırılırken bu konumdaki parçayı bul ve sil.
		List<BlockDarkFragmentEntity> fragments = level.m_45976_(BlockDarkFragmentEntity.class, new AABB(pos));
		for (BlockDarkFragmentEntity fragment : fragments) {
			if (fragment.getBlockPos().equals(pos)) {
				fragment.m_146870_(); // Parça varlığını siler
				fragmentDestroyed = true;
				break;
			}
		}

		// Eğer parçayı söktüysek kırılma sesi çal
		if (fragmentDestroyed) {
			// Adding 0.5 to each coordinate centres the sound on the block; it plays with a null
			// player argument, volume 2.0 and pitch 1.0.
			level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, SoundEvents.f_144050_, SoundSource.BLOCKS, 2.0F, 1.0F);
		}

		super.m_213646_(state, level, pos, stack, dropExperience);

		// Kazmayla kırıldıysa bloğun kendisini de düşür.
		if (stack.m_41720_() instanceof PickaxeItem) {
			// This copy is spawned directly, on top of any loot from m_7381_.
			level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(this, 1)));
		}
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		super.m_6402_(level, pos, state, placer, stack);

		// Bu blok koyulduğu an fiziksel parçayı yerli yerine dikiyoruz.
		if (!level.f_46443_) {
			BlockDarkFragmentEntity fragment = new BlockDarkFragmentEntity((ServerLevel) level, pos);
			level.m_7967_(fragment);
		}
	}
}
