// Stand-in for the parent mod net.portalmod's Fizzleable: something a fizzler field acts on.
package net.portalmod.common.entities;

public interface Fizzleable {
    void onTouchingFizzler();
}
