// Stand-in for Forge 36's EventBus Event: the base of every event.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /**
     * Always false here, since this stub has no setCanceled, unlike the real Event.
     */
    public boolean isCanceled() { return canceled; }
}
