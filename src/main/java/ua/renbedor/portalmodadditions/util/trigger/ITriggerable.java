package ua.renbedor.portalmodadditions.util.trigger;

import net.portalmod.common.sorted.trigger.TriggerState;

/**
 * Something a super button can trigger; the button's trigger box sets its state.
 */
public interface ITriggerable {
    TriggerState getTriggerState();

    void setTriggerState(TriggerState state);
}
