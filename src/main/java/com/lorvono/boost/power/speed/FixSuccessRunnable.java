package com.lorvono.boost.power.speed;

/**
 * Confirm path. It only notifies the listener, which may be null.
 */
final class FixSuccessRunnable implements Runnable {
    final RecommendFixClickListener outer;

    FixSuccessRunnable(RecommendFixClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onConfirmed();
        }
    }
}
