package com.lorvono.boost.power.speed;

/**
 * Lazily created singleton. Its placements receive every upgrade event that
 * AppActionMonitorManager does not drop as a repeat.
 */
public class UpgradePlacementManager {
    private static UpgradePlacementManager instance;
    PlacementRegistry<ActionRequest> placements;

    private UpgradePlacementManager() {
        this.placements = new PlacementRegistry<>();
    }

    public final void addPlacement(ActionRequest actionRequest) {
        this.placements.add(actionRequest);
    }

    public static UpgradePlacementManager getInstance() {
        // Checked twice, the second time under the class lock, so concurrent first calls create
        // only one instance.
        if (instance == null) {
            synchronized (UpgradePlacementManager.class) {
                if (instance == null) {
                    instance = new UpgradePlacementManager();
                }
            }
        }
        return instance;
    }
}
