/*
 * Runnable given to the recommend card's options popup; it only passes onConfirmed to the card's
 * action listener, when one was given.
 */
package com.lorvono.boost.power.speed;

final class FixSuccessRunnable implements Runnable {
    final RecommendFixClickListener clickListener;

    FixSuccessRunnable(RecommendFixClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        if (this.clickListener.listener != null) {
            this.clickListener.listener.onConfirmed();
        }
    }
}
