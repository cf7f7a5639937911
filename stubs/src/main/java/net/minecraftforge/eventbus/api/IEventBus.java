// Stand-in for Forge 36's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object: its public @SubscribeEvent instance methods; a Class: its public static ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Runs the listeners in the order added; returns whether the event was canceled. */
    boolean post(Event event);
}
