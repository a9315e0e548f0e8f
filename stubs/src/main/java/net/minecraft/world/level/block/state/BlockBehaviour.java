// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public static class Properties {
        public final Material material;
        public float destroyTime;
        public float explosionResistance;
        public SoundType soundType = SoundType.STONE;
        public boolean canOcclude = true;
        public boolean noCollision;
        public boolean requiresCorrectTool;
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public StatePredicate redstoneConductor;

        private Properties(Material material) {
            this.material = material;
            this.redstoneConductor = (state, level, pos) -> material.m_76334_();
        }

        public static Properties m_60939_(Material material) { return new Properties(material); }

        /**
         * The color argument is ignored here, while Minecraft keeps it as the block's map color.
         */
        public static Properties m_60944_(Material material, MaterialColor color) { return new Properties(material); }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        /**
         * Minecraft clamps a negative explosion resistance to zero, while this stub stores it as
         * given.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60918_(SoundType sound) { this.soundType = sound; return this; }

        public Properties m_60955_() { this.canOcclude = false; return this; }

        public Properties m_60910_() { this.noCollision = true; this.canOcclude = false; return this; }

        public Properties m_60966_() { return m_60978_(0.0F); }

        public Properties m_60999_() { this.requiresCorrectTool = true; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }

        public Properties m_60924_(StatePredicate predicate) { this.redstoneConductor = predicate; return this; }
    }
}
