package com.lorvono.boost.power.speed;

/**
 * Makes the configs that tell MemoryScanner which apps to count.
 */
public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static MemoryScanner.ScanConfig create(boolean includeSystemApps) {
        return new MemoryScanner.ScanConfig(includeSystemApps);
    }
}
