// Stand-in for Forge 47: an event bus.
package net.minecraftforge.eventbus.api;

/**
 * Only register, unregister and post exist here; Forge's interface also has addListener and more.
 */
public interface IEventBus {
    void register(Object target);

    void unregister(Object target);

    boolean post(Event event);
}
