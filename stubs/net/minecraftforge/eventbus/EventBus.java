// Stand-in for Forge 47: the event bus implementation (reflective listeners, priorities, cancellation).
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus implements IEventBus {
    private record Listener(Object instance, Method method, Class<?> type, SubscribeEvent info) {
    }

    private final Map<Object, List<Listener>> byTarget = new IdentityHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public synchronized void register(Object target) {
        if (byTarget.containsKey(target)) return;
        boolean isClass = target instanceof Class<?>;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        List<Listener> added = new ArrayList<>();
        for (Method m : owner.getMethods()) {
            SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
            if (info == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event parameter");
            m.setAccessible(true);
            added.add(new Listener(isClass ? null : target, m, params[0], info));
        }
        byTarget.put(target, added);
        listeners.addAll(added);
    }

    @Override
    public synchronized void unregister(Object target) {
        List<Listener> removed = byTarget.remove(target);
        if (removed != null) listeners.removeAll(removed);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>();
            for (Listener l : listeners) if (l.type.isInstance(event)) snapshot.add(l);
        }
        // Sorts by enum order, so HIGH runs first and equal priorities keep registration order;
        // this stub has three priorities where Forge has five, HIGHEST to LOWEST.
        snapshot.sort(Comparator.comparing(l -> l.info.priority()));
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.info.receiveCanceled()) continue;
            try {
                l.method.invoke(l.instance, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException r) throw r;
                if (cause instanceof Error err) throw err;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
