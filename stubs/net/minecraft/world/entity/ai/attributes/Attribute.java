// Stand-in for Minecraft 1.20.1: Attribute (a ranged entity attribute with its default value).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String id;
    private final double defaultValue, min, max;
    private final boolean syncable;

    public Attribute(String id, double defaultValue, double min, double max, boolean syncable) {
        this.id = id;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.syncable = syncable;
    }

    public double getDefaultValue() { return defaultValue; }

    public boolean isClientSyncable() { return syncable; }

    public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }

    @Override public String toString() { return id; }
}
