// Stand-in for Forge 47: the registry implementation (insertion order, filled with its defaults on first use).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Keeps values in insertion order and loads its defaults on first use; unlike Forge, it never
 * freezes, so it accepts registrations at any time.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private Consumer<ForgeRegistry<V>> defaults;

    public ForgeRegistry(Consumer<ForgeRegistry<V>> defaults) {
        this.defaults = defaults;
    }

    private void init() {
        Consumer<ForgeRegistry<V>> d = defaults;
        defaults = null;
        if (d != null) d.accept(this);
    }

    @Override
    public void register(ResourceLocation key, V value) {
        init();
        if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate registration " + key);
        values.put(key, value);
        keys.put(value, key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        init();
        return keys.get(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        init();
        return values.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        init();
        return values.containsKey(key);
    }

    @Override
    public Collection<V> getValues() {
        init();
        return Collections.unmodifiableCollection(values.values());
    }
}
