/*
 * Runnable given to the recommend card's options popup. It reports onCancelled to the card's
 * action listener when there is one, then marks the recommend issue as ignored.
 */
package com.lorvono.boost.power.speed;

final class FixFailureRunnable implements Runnable {
    final RecommendFixClickListener clickListener;

    FixFailureRunnable(RecommendFixClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        if (this.clickListener.listener != null) {
            this.clickListener.listener.onCancelled();
        }
        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_APP_LOCK_RECOMMEND");
    }
}
