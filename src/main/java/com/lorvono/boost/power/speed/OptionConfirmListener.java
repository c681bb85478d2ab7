/*
 * Positive-button handler for OptionItem's dialog: it saves the first radio button's checked state
 * through ChargingProtectionHelper.setEnabled, so the first option means enabled and the second
 * disabled.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RadioButton;

final class OptionConfirmListener implements DialogInterface.OnClickListener {
    final SettingsManager.OptionItem item;
    final RadioButton firstOption;
    final Context context;

    OptionConfirmListener(SettingsManager.OptionItem item, RadioButton firstOption, Context context) {
        this.item = item;
        this.firstOption = firstOption;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button comes from findViewById and may be null; in that case nothing is saved.
        if (this.firstOption != null) {
            ChargingProtectionHelper.setEnabled(this.context, this.firstOption.isChecked());
        }
    }
}
