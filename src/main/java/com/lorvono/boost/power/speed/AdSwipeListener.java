/*
 * Dismisses the main-page ad on a rightward swipe, using the same slide, fade and release steps as
 * the close button. The touch-down X is kept in mStartX, and each move event is measured against
 * it.
 */
package com.lorvono.boost.power.speed;

import android.view.MotionEvent;
import android.view.View;

public final class AdSwipeListener implements View.OnTouchListener {
    final MainAdController mController;
    /**
     * X of the latest ACTION_DOWN in the touched view's coordinates; it starts at 0 until the
     * first down event.
     */
    float mStartX;

    public AdSwipeListener(MainAdController controller) {
        this.mController = controller;
        mStartX = 0.0F;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Release is forwarded as a click, so a click listener on the same view still
                // runs.
                v.performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                // Swiping right past the threshold dismisses the ad
                if (currentX - mStartX > 50.0F) {
                    // Example: down at x=100 and a move to x=160 gives 60 > 50, so the ad is
                    // dismissed. A move to x=140 gives 40, which falls through to default.
                    int screenWidth = BitmapUtils.getScreenWidth();
                    View buttonsContainer = mController.host.findViewById(R.id.main_buttons_container);
                    View adWindow = mController.host.findViewById(R.id.main_ad_window);

                    MainAdController.slideView(mController.adContainer, 0, screenWidth);
                    MainAdController.slideView(buttonsContainer, -screenWidth, 0);
                    adWindow.animate().alpha(0.0F).setDuration(800L).start();
                    if (mController.adContent != null) {
                        mController.adContent.release();
                        mController.adContent = null;
                    }

                    if (mController.sessionEndReceiver != null) {
                        try {
                            mController.host.unregisterReceiver(mController.sessionEndReceiver);
                        } catch (Exception e) {
                        }

                        mController.sessionEndReceiver = null;
                    }

                    // Once the dismissal starts, the event is reported as not consumed; every
                    // other path reaches the final return true.
                    return false;
                }
            // A move within the threshold falls through to here and the gesture stays consumed.
            default:
                break;
        }

        return true;
    }
}
