package com.lorvono.boost.power.speed;

/**
 * Confirm path. It only notifies the listener, which may be null.
 */
final class UnauthorizedSuccessRunnable implements Runnable {
    final UnauthorizedFixClickListener outer;

    UnauthorizedSuccessRunnable(UnauthorizedFixClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onConfirmed();
        }
    }
}
