package com.lorvono.boost.power.speed;

import android.view.View;

/**
 * Action button click. It shows a confirm helper anchored on the button. Confirming reports
 * onConfirmed. Declining reports onCancelled and records the unauthorized issue as handled.
 */
final class UnauthorizedFixClickListener implements View.OnClickListener {
    final AppLockUnauthorizedCard outer;
    final BaseActivity activity;
    final AppLockFailedViewHolder holder;
    final SecurityCard.CardActionListener listener;

    UnauthorizedFixClickListener(AppLockUnauthorizedCard outer, BaseActivity activity, AppLockFailedViewHolder holder, SecurityCard.CardActionListener listener) {
        this.outer = outer;
        this.activity = activity;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        new ConfirmDialogHelper(this.activity).show(
                this.holder.actionButton,
                new UnauthorizedSuccessRunnable(this),
                new UnauthorizedFailureRunnable(this));
    }
}
