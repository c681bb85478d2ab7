/*
 * Reports a main-page ad click as the "mainpage_ad_clicked" event through
 * MainAdController.logEvent; the stored controller is never read here.
 */
package com.lorvono.boost.power.speed;

public final class AdClickHandler implements NativeAd.AdClickListener {
    final MainAdController mController;

    public AdClickHandler(MainAdController controller) {
        mController = controller;
    }

    @Override
    public final void onAdClicked() {
        MainAdController.logEvent("mainpage_ad_clicked");
    }
}
