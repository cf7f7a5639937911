package ua.renbedor.portalmodadditions.client.model;

import ua.renbedor.portalmodadditions.entity.cubeEntity;

/**
 * Same body as DirtyCubeModel; only the renderer's texture differs.
 */
public class Vintage_CompanionCubeModel<T extends cubeEntity> extends DirtyCubeModel<T> {
}
