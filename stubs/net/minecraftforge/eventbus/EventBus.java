// Stand-in for Forge's event bus, net.minecraftforge.eventbus.EventBus.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private final List<Method> listeners = new CopyOnWriteArrayList<>();

    /** Takes a class's static @SubscribeEvent methods; a non-static one is refused, as Forge does. */
    public void register(Object target) {
        // An object that isn't a Class fails this cast, whereas Forge registers that object's
        // non-static listeners.
        Class<?> type = (Class<?>) target;
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (!Modifier.isStatic(method.getModifiers())) {
                throw new IllegalArgumentException("Expected @SubscribeEvent method " + method
                        + " to be static because register() was called with a class type");
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " must take one Event");
            }
            method.setAccessible(true);
            listeners.add(method);
        }
    }

    /** Calls every listener whose parameter type is the event's class or a supertype of it. */
    public void post(Event event) {
        // Runs listeners in registration order, with no priorities or cancellation, and returns
        // nothing; Forge's post returns whether the event was cancelled.
        for (Method method : listeners) {
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
