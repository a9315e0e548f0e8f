// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/** Every state of one block: one per combination of its properties' values. */
public class StateDefinition<O, S> {
    private final List<BlockState> states;

    private StateDefinition(List<BlockState> states) { this.states = states; }

    @SuppressWarnings("unchecked")
    public S m_61090_() { return (S) states.get(0); }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Minecraft's builder rejects a duplicate or badly named property here, while this stub
         * adds every one unchecked.
         */
        public Builder<O, S> m_61104_(Property<?>... added) {
            properties.addAll(Arrays.asList(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
            combos.add(new LinkedHashMap<>());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combo : combos) {
                    for (Comparable<?> value : property.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                        m.put(property, value);
                        next.add(m);
                    }
                }
                combos = next;
            }
            Map<Map<Property<?>, Comparable<?>>, BlockState> table = new HashMap<>();
            List<BlockState> states = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                BlockState state = new BlockState((net.minecraft.world.level.block.Block) owner, combo, table);
                table.put(combo, state);
                states.add(state);
            }
            return new StateDefinition<>(states);
        }
    }
}
