/*
 * Lazily created process-wide holder of the registry that handleInstall dispatches installed
 * packages to; entries are added through addPlacement.
 */
package com.lorvono.boost.power.speed;

public class InstallPlacementManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile InstallPlacementManager instance;
    PlacementRegistry<ActionRequest> placements;

    private InstallPlacementManager() {
        this.placements = new PlacementRegistry<>();
    }

    public final void addPlacement(ActionRequest actionRequest) {
        this.placements.add(actionRequest);
    }

    public static InstallPlacementManager getInstance() {
        if (instance == null) {
            synchronized (InstallPlacementManager.class) {
                if (instance == null) {
                    instance = new InstallPlacementManager();
                }
            }
        }
        return instance;
    }
}
