// Stand-in for the parent mod net.portalmod's TriggerState.
package net.portalmod.common.sorted.trigger;

public enum TriggerState {
    INACTIVE, ACTIVE
}
