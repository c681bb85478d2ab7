/*
 * Opens an options popup anchored on the card's action view. It passes two runnables, and each
 * reads this listener's action listener field when run.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class RecommendFixClickListener implements View.OnClickListener {
    final AppLockRecommendCard card;
    final ThemedActivity activity;
    final DangerCardHolder holder;
    final DangerCard.ActionListener listener;

    RecommendFixClickListener(AppLockRecommendCard card, ThemedActivity activity, DangerCardHolder holder, DangerCard.ActionListener listener) {
        this.card = card;
        this.activity = activity;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        new OptionsPopup(this.activity).show(
                holder.actionView,
                new FixSuccessRunnable(this),
                new FixFailureRunnable(this));
    }
}
