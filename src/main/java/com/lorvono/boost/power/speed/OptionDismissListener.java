/*
 * Dismiss handler for OptionItem's dialog that calls notifyDataSetChanged, so the option row
 * rebinds and re-reads the stored value, whether it was just saved or left unchanged.
 */
package com.lorvono.boost.power.speed;

import android.content.DialogInterface;

final class OptionDismissListener implements DialogInterface.OnDismissListener {
    final SettingsManager.OptionItem item;
    final SettingsAdapter adapter;

    OptionDismissListener(SettingsManager.OptionItem item, SettingsAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.adapter.notifyDataSetChanged();
    }
}
