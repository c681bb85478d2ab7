/*
 * Dialog button handler that only dismisses the MessageDialog it was built with;
 * VirusDatabaseUpdater sets it as the positive button of its version dialog.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final VirusDatabaseUpdater updater;
    final MessageDialog dialog;

    DismissClickListener(VirusDatabaseUpdater updater, MessageDialog dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
