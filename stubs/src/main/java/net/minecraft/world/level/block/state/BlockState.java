// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;

/** One combination of a block's property values; the same combination is the same object. */
public class BlockState {
    static final List<BlockState> ALL = new ArrayList<>();
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> table;
    final int id;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
        this.block = block;
        this.values = values;
        this.table = table;
        synchronized (ALL) {
            this.id = ALL.size();
            ALL.add(this);
        }
    }

    public int getId() { return id; }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block other) { return block == other; }

    public Material m_60767_() { return block.properties.material; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        BlockState state = table.get(m);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
        return state;
    }

    public boolean isAir() { return block.properties.material == Material.AIR; }

    /** Whether the face is a full solid face. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // Minecraft tests the state's shape on that face, while here any solid material with
        // collision counts, whatever the face.
        return block.properties.material.m_76334_() && !block.properties.noCollision;
    }

    /** Whether the block conducts redstone; its properties' predicate, solid blocks by default. */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return block.properties.redstoneConductor.test(this, level, pos);
    }

    public boolean hasCollision() {
        // Minecraft takes this from the block's properties alone, while this stub also needs a
        // material that blocks motion.
        return !block.properties.noCollision && block.properties.material.m_76333_();
    }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
