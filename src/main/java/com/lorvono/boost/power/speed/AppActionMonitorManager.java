/*
 * Listens for package added, removed and replaced broadcasts. For each one it passes the package
 * name to the install, uninstall or upgrade placement registry, along with a fresh score map for
 * that kind of event. Each kind keeps its own last package name and flag. A call with flag 0 that
 * repeats the package last handled with flag 1 is dropped as a duplicate. The receiver registered
 * in the constructor always passes flag 1, so flag 0 calls come only through the public handle
 * methods.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class AppActionMonitorManager {
    public static AppActionMonitorManager instance;
    /**
     * Flag of the last accepted install; compared together with installedPackage in handleInstall.
     */
    private int installFlag = 0;
    private String installedPackage = "";
    /**
     * Flag of the last accepted uninstall; compared together with uninstalledPackage in
     * handleUninstall.
     */
    private int uninstallFlag = 0;
    private String uninstalledPackage = "";
    /**
     * Flag of the last accepted upgrade; compared together with upgradedPackage in handleUpgrade.
     */
    private int upgradeFlag = 0;
    private String upgradedPackage = "";

    public AppActionMonitorManager() {
        IntentFilter intentFilter = new IntentFilter();
        // These broadcasts carry the package as a package: URI, so without this scheme the filter
        // would match none of them.
        intentFilter.addDataScheme("package");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // No reference to the receiver is kept, so it stays registered for the life of the
        // application context.
        AppContext.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // During an update, Android sends removed and added with the REPLACING extra set
                // to true, followed by replaced. Skipping the replacing ones means an update
                // reaches only handleUpgrade.
                if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction()) && !intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                    Logger.info("AppActionMonitorManager", "receive ACTION_PACKAGE_ADDED, dynamical receive");
                    // For a data URI such as package:com.example.app, getSchemeSpecificPart yields
                    // com.example.app.
                    AppActionMonitorManager.this.handleInstall(intent.getData().getSchemeSpecificPart(), 1);
                } else if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction()) && !intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                    Logger.info("AppActionMonitorManager", "receive ACTION_PACKAGE_REMOVED, dynamical receive");
                    AppActionMonitorManager.this.handleUninstall(intent.getData().getSchemeSpecificPart(), 1);
                } else if ("android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())) {
                    Logger.info("AppActionMonitorManager", "receive ACTION_PACKAGE_REPLACED, dynamical receive");
                    AppActionMonitorManager.this.handleUpgrade(intent.getData().getSchemeSpecificPart(), 1);
                }
            }
        }, intentFilter);
    }

    /**
     * The package and flag are recorded before dispatching, so the next call is compared with this
     * one. Example: uninstall of "a" with flag 1 followed by "a" with flag 0 is cancelled. The
     * reverse order, or two flag 1 calls, are both dispatched. A null name is never dispatched.
     */
    public final void handleUninstall(String packageName, int flag) {
        // An event with flag 0 for the package last handled with flag 1 is a duplicate.
        boolean shouldHandle = !(packageName == null || (packageName.equals(this.uninstalledPackage) && flag == 0 && this.uninstallFlag == 1));
        if (shouldHandle) {
            Logger.info("AppActionMonitorManager", "handleAppUnInstallation start");
            this.uninstalledPackage = packageName;
            this.uninstallFlag = flag;
            UninstallPlacementManager uninstallPlacementManager = UninstallPlacementManager.getInstance();
            Logger.info("RR_PLACEMENT", "AppInstallationPlacement processUnInstallationValidContent()");
            // Each dispatch gets a new UninstallScores map of placement names to scores.
            uninstallPlacementManager.placements.dispatch(packageName, new UninstallScores());
            return;
        }
        Logger.info("AppActionMonitorManager", "handleAppUnInstallation cancel for duplicate");
    }

    public final void handleInstall(String packageName, int flag) {
        // Same duplicate rule as handleUninstall, applied to the install fields.
        boolean shouldHandle = !(packageName == null || (packageName.equals(this.installedPackage) && flag == 0 && this.installFlag == 1));
        if (shouldHandle) {
            Logger.info("AppActionMonitorManager", "handleAppInstallation start");
            this.installedPackage = packageName;
            this.installFlag = flag;
            InstallPlacementManager installPlacementManager = InstallPlacementManager.getInstance();
            Logger.info("RR_PLACEMENT", "AppInstallationPlacement processInstallationValidContent()");
            // Each dispatch gets a new InstallScores map of placement names to scores.
            installPlacementManager.placements.dispatch(packageName, new InstallScores());
            return;
        }
        Logger.info("AppActionMonitorManager", "handleAppInstallation cancel for duplicate");
    }

    public final void handleUpgrade(String packageName, int flag) {
        // Same duplicate rule as handleUninstall, applied to the upgrade fields.
        boolean shouldHandle = !(packageName == null || (packageName.equals(this.upgradedPackage) && flag == 0 && this.upgradeFlag == 1));
        if (shouldHandle) {
            Logger.info("AppActionMonitorManager", "handleAppUpgrade start");
            this.upgradedPackage = packageName;
            this.upgradeFlag = flag;
            UpgradePlacementManager upgradePlacementManager = UpgradePlacementManager.getInstance();
            Logger.info("RR_PLACEMENT", "AppInstallationPlacement processInstallationValidContent()");
            // Each dispatch gets a new UpgradeScores map of placement names to scores.
            upgradePlacementManager.placements.dispatch(packageName, new UpgradeScores());
            return;
        }
        Logger.info("AppActionMonitorManager", "handleAppUpgrade cancel for duplicate");
    }
}
