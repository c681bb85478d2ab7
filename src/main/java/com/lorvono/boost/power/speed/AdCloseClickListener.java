/*
 * Dismisses the main-page ad when its close view is clicked. It slides the ad container out to the
 * right, slides the buttons container back in from the left and fades the ad window over 800 ms.
 * It then releases the loaded ad and unregisters the session-end receiver.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

public final class AdCloseClickListener implements View.OnClickListener {
    final MainAdController mController;

    public AdCloseClickListener(MainAdController controller) {
        mController = controller;
    }

    @Override
    public final void onClick(View v) {
        int screenWidth = BitmapUtils.getScreenWidth();
        View buttonsContainer = mController.host.findViewById(R.id.main_buttons_container);
        View adWindow = mController.host.findViewById(R.id.main_ad_window);
        // Both slides cover the current screen width, so the ad ends fully off-screen and the
        // buttons return to translationX 0.
        MainAdController.slideView(mController.adContainer, 0, screenWidth);
        MainAdController.slideView(buttonsContainer, -screenWidth, 0);
        adWindow.animate().alpha(0.0F).setDuration(800L).start();
        if (mController.adContent != null) {
            mController.adContent.release();
            mController.adContent = null;
        }
        // Nulling the field afterwards makes any later dismissal path skip unregistering. An
        // unregister failure is swallowed, so the field is cleared either way.
        if (mController.sessionEndReceiver != null) {
            try {
                mController.host.unregisterReceiver(mController.sessionEndReceiver);
            } catch (Exception e) {
            }
            mController.sessionEndReceiver = null;
        }
    }
}
