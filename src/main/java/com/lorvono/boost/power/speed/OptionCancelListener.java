/*
 * Negative-button handler for OptionItem's dialog that does nothing on click; closing the dialog
 * is left to AlertDialog's own button handling.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;

final class OptionCancelListener implements DialogInterface.OnClickListener {
    final SettingsManager.OptionItem item;

    OptionCancelListener(SettingsManager.OptionItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
