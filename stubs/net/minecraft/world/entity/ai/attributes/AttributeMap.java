// Stand-in for Minecraft 1.20.1: AttributeMap (an entity's attribute instances).
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap() {
        // Gives every entity every attribute, unlike Minecraft's per-type attribute supplier.
        for (Attribute a : Attributes.ALL) instances.put(a, new AttributeInstance(a));
    }

    public AttributeInstance getInstance(Attribute attribute) { return instances.get(attribute); }

    public Collection<AttributeInstance> m_22170_() {
        return instances.values().stream().filter(i -> i.getAttribute().isClientSyncable()).toList();
    }
}
