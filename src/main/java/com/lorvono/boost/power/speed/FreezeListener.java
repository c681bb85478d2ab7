/*
 * Ties the Freeze ad placements to app-lock freeze events. onFreeze loads Freeze and shows
 * FreezeExpress when ad support is on, the same steps updateWorkProcessAdSwitch2 takes while the
 * lock is enabled. onUnfreeze deactivates Freeze through the placement controller and reloads
 * FreezeExpress.
 */
package com.lorvono.boost.power.speed;

final class FreezeListener implements AppLockManager.Listener {
    final OptimizerApplication application;

    FreezeListener(final OptimizerApplication application) {
        this.application = application;
    }

    @Override
    public final void onFreeze() {
        AdLoaderFactory.getInstance().load(new String[]{"Freeze"});
        if (AdSupport.isEnabled()) {
            ExpressAdManager.getInstance().show("FreezeExpress");
        }
    }

    @Override
    public final void onUnfreeze() {
        final AdLoaderFactory adLoader = AdLoaderFactory.getInstance();
        final String[] placements = {"Freeze"};
        AdLog.debug("AcbAdsInit", "AcbNativeAdManager  deactivePlacementInProcess ");
        adLoader.placementController.deactivate(placements);
        AdLog.debug("AcbAdsInit", "AcbNativeAdManager  deactivePlacementInProcess end");
        ExpressAdManager.getInstance().load(new String[]{"FreezeExpress"});
    }
}
