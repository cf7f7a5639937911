// Stand-in for Forge 36's EventBus: listeners run in the order they were added.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Object self = statics ? null : target;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            Class<?> type = m.getParameterTypes()[0];
            // No priorities: listeners run in the order added, while the real bus orders them by
            // EventPriority.
            listeners.add(e -> {
                if (!type.isInstance(e)) return;
                try {
                    m.invoke(self, e);
                } catch (ReflectiveOperationException x) {
                    Throwable c = x.getCause() != null ? x.getCause() : x;
                    throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
                }
            });
        }
    }

    // The event type of a lambda or method reference is not kept at run time: the listener is tried
    // with every event, and a ClassCastException thrown by its own argument cast (the frame below it
    // being this bus) means "not this listener's type".
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(e -> {
            try {
                ((Consumer<Event>) consumer).accept(e);
            } catch (ClassCastException x) {
                String top = x.getStackTrace()[0].getClassName();
                if (!top.equals(EventBus.class.getName()) && !top.contains("$$Lambda")) throw x;
            }
        });
    }

    @Override
    public boolean post(Event event) {
        for (Consumer<Event> l : new ArrayList<>(listeners)) {
            // Stops at a cancel; the real bus still runs listeners that receive canceled events.
            if (event.isCanceled()) break;
            l.accept(event);
        }
        return event.isCanceled();
    }
}
