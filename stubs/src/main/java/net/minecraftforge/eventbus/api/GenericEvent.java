// Stand-in for Forge 36's GenericEvent: an event for one type (registry events), matched by a listener's type argument.
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }
    public Class<T> getGenericType() { return type; }
}
