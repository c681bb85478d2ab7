/*
 * Lazily created process-wide holder of the registry that handleUninstall dispatches removed
 * packages to.
 */
package com.lorvono.boost.power.speed;

public class UninstallPlacementManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile UninstallPlacementManager instance;
    public PlacementRegistry<ActionRequest> placements;

    public static UninstallPlacementManager getInstance() {
        if (instance == null) {
            synchronized (UninstallPlacementManager.class) {
                if (instance == null) {
                    instance = new UninstallPlacementManager();
                }
            }
        }
        return instance;
    }

    private UninstallPlacementManager() {
        this.placements = new PlacementRegistry<>();
    }
}
