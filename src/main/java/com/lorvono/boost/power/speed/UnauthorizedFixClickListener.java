/*
 * Action-button click on the unauthorized card. It shows an options popup anchored on that button,
 * with two runnables that read this listener's action listener. Unlike the title click, it neither
 * enables app lock nor sets isFixing itself.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class UnauthorizedFixClickListener implements View.OnClickListener {
    final AppLockUnauthorizedCard card;
    final ThemedActivity activity;
    final AppLockFailedViewHolder holder;
    final DangerCard.ActionListener listener;

    UnauthorizedFixClickListener(AppLockUnauthorizedCard card, ThemedActivity activity, AppLockFailedViewHolder holder, DangerCard.ActionListener listener) {
        this.card = card;
        this.activity = activity;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        new OptionsPopup(this.activity).show(
                this.holder.actionButton,
                new UnauthorizedSuccessRunnable(this),
                new UnauthorizedFailureRunnable(this));
    }
}
