// Stand-in for the parent mod net.portalmod's ITeleportable: marks an entity that may pass through portals.
package net.portalmod.common.sorted.portal;

public interface ITeleportable {
}
