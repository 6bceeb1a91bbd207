// Stand-in for Forge 47: collects entries and creates them when the loader fires RegisterEvent.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Collects named suppliers and creates and binds all of them on the first RegisterEvent; unlike
 * Forge, this stub ignores which registry the event targets and skips later events.
 */
public class DeferredRegister<T> {
    private record Entry<I>(RegistryObject<I> object, Supplier<? extends I> supplier) {
    }

    private final IForgeRegistry<T> registry;
    private final String namespace;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean created;

    private DeferredRegister(IForgeRegistry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (created) throw new IllegalStateException("Cannot register " + name + " after RegisterEvent");
        ResourceLocation id = new ResourceLocation(namespace, name);
        for (Entry<? extends T> e : entries)
            if (e.object.getId().equals(id)) throw new IllegalArgumentException("Duplicate registration " + id);
        RegistryObject<I> object = new RegistryObject<>(id);
        entries.add(new Entry<>(object, supplier));
        return object;
    }

    public void register(IEventBus bus) {
        bus.register(this);
    }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        if (created) return;
        created = true;
        for (Entry<? extends T> e : entries) create(e);
    }

    private <I extends T> void create(Entry<I> e) {
        I value = e.supplier.get();
        registry.register(e.object.getId(), value);
        e.object.bind(value);
    }
}
