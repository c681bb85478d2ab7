/*
 * Handles a click on a danger card's action view. It opens an OptionsPopup anchored to that view.
 * ConfirmRunnable and DismissRunnable then read this object's listener field to report which
 * choice the user made.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class ChargingReportButtonListener implements View.OnClickListener {
    final ChargingReportCardProvider provider;
    final ThemedActivity activity;

    final DangerCardHolder holder;
    /**
     * May be null; both runnables check it before calling it.
     */
    final DangerCard.ActionListener listener;


    ChargingReportButtonListener(ChargingReportCardProvider provider, ThemedActivity activity, DangerCardHolder dangerCardHolder, DangerCard.ActionListener actionListener) {
        this.provider = provider;
        this.activity = activity;

        this.holder = dangerCardHolder;
        this.listener = actionListener;
    }

    @Override
    public final void onClick(View view) {
        // Each click builds a new popup, anchored to the holder's actionView.
        new OptionsPopup(activity).show(holder.actionView, new ConfirmRunnable(this), new DismissRunnable(this));
    }
}
