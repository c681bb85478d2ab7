/*
 * On dismiss, clears the owning callback's pending result so a new error can be posted, then
 * dismisses the dialog if it is still showing.
 */
package com.lorvono.boost.power.speed;

import android.app.Dialog;

final class DialogDismissReceiverCallback extends DismissCallback {
    private final ShowErrorRunnable parent;
    private final Dialog dialog;

    DialogDismissReceiverCallback(ShowErrorRunnable parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        parent.owner.clearPendingResult();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
