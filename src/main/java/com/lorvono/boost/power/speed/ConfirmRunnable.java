/*
 * The confirm action of the popup that ChargingReportButtonListener opens. It calls that
 * listener's onConfirmed when an action listener was given and does nothing otherwise.
 */
package com.lorvono.boost.power.speed;

final class ConfirmRunnable implements Runnable {
    final ChargingReportButtonListener buttonListener;

    ConfirmRunnable(ChargingReportButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public final void run() {
        if (buttonListener.listener != null) {
            buttonListener.listener.onConfirmed();
        }
    }
}
