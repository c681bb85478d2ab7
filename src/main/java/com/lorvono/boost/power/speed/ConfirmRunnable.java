package com.lorvono.boost.power.speed;

/**
 * Popup confirm action. It only forwards onConfirmed and does not enable protection itself.
 */
final class ConfirmRunnable implements Runnable {
    final ChargingReportButtonListener outer;

    ConfirmRunnable(ChargingReportButtonListener buttonListener) {
        this.outer = buttonListener;
    }

    @Override
    public final void run() {
        if (outer.listener != null) {
            outer.listener.onConfirmed();
        }
    }
}
