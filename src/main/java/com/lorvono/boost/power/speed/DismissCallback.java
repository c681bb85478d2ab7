package com.lorvono.boost.power.speed;

/**
 * Told when a dialog that waits for an update of Google Play services should close.
 */
abstract class DismissCallback {
    public abstract void onDismiss();
}
