/*
 * Defines a block that any player may harvest, whose mining speed is scaled by the exact pickaxe
 * tier held, and which spawns one extra copy of itself whenever it is broken with a pickaxe.
 */
package net.mcreator.evilreflections.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;

public class RawDarkFragmentBlock extends Block {
    public RawDarkFragmentBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76275_).m_60913_(1.5F, 6.0F).m_60918_(SoundType.f_56744_).m_60999_());
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
        return true;
    }

    /**
     * Only the five listed Tiers constants match, and they are compared by identity. Any other
     * tier, or any non-pickaxe item, falls through to 0.5. For example, an iron pickaxe returns
     * the base speed times 3.8.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter worldIn, BlockPos pos) {
        float baseSpeed = super.m_5880_(state, player, worldIn, pos);

        ItemStack heldItem = player.m_21205_();
        if (heldItem.m_41720_() instanceof PickaxeItem) {
            Tier tier = ((PickaxeItem)heldItem.m_41720_()).m_43314_();
            if (tier == Tiers.NETHERITE) {
                return baseSpeed * 9.0F;
            } else if (tier == Tiers.DIAMOND) {
                return baseSpeed * 7.0F;
            } else if (tier == Tiers.IRON) {
                return baseSpeed * 3.8F;
            } else if (tier == Tiers.STONE) {
                return baseSpeed * 1.7F;
            } else if (tier == Tiers.WOOD) {
                return baseSpeed * 0.9F;
            }
        }
        return baseSpeed * 0.5F;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        // When the inherited list is empty, Collections.emptyList() is returned instead, which is
        // immutable, so callers must not add to the result.
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        return Collections.emptyList();
    }

    @Override
    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
        // Runs after the inherited handling. A PickaxeItem stack adds one more item of this block
        // at the centre of pos (offset 0.5 on each axis), on top of whatever the loot list yields.
        super.m_213646_(state, level, pos, stack, dropExperience);

        if (stack.m_41720_() instanceof PickaxeItem) {
            level.m_7967_(new ItemEntity(level,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    new ItemStack(this, 1)));
        }
    }
}
