// Stand-in for Minecraft 1.20.1: AttributeInstance (base value plus modifiers of one attribute).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        base = attribute.getDefaultValue();
    }

    public Attribute getAttribute() { return attribute; }

    public double m_22115_() { return base; }

    public void m_22100_(double value) { base = value; }

    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.getId()); }

    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public void m_22118_(AttributeModifier modifier) { add(modifier); }

    public void m_22125_(AttributeModifier modifier) { add(modifier); }

    /**
     * Both add methods share this one map, so no modifier is kept apart as permanent, unlike
     * Minecraft, which also tracks permanent modifiers for saving.
     */
    private void add(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) throw new IllegalArgumentException("modifier " + modifier.getId() + " is on " + attribute + " already");
    }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public double m_22135_() {
        double added = base;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) added += m.m_22218_();
        double value = added;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += added * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.m_22218_();
        return attribute.sanitizeValue(value);
    }
}
