/*
 * Dialog button handler that closes its MessageDialog and then passes the updater's activity to
 * ActivityLauncher.launch; VirusDatabaseUpdater sets it as the negative button of its version
 * dialog.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;

final class DismissAndOpenSettingsClickListener implements DialogInterface.OnClickListener {
    final VirusDatabaseUpdater updater;
    final MessageDialog dialog;

    DismissAndOpenSettingsClickListener(VirusDatabaseUpdater updater, MessageDialog dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        ActivityLauncher.launch(updater.activity);
    }
}
