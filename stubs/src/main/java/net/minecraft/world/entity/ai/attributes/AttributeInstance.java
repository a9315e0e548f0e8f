// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** One attribute of one entity: a base value and the modifiers on it. */
public class AttributeInstance {
    public final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double m_22115_() { return baseValue; }

    public void m_22100_(double value) { this.baseValue = value; }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.id)) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.id, modifier);
    }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.ADDITION) value += m.amount;
        double base = value;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.amount;
        for (AttributeModifier m : modifiers.values()) if (m.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.amount;
        // The result is neither cached nor clamped to the attribute's allowed range, unlike
        // Minecraft, which limits ranged attributes.
        return value;
    }
}
