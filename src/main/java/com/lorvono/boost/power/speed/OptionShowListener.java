/*
 * Runs when OptionItem's dialog appears: a tap anywhere on an option row checks that row's radio
 * button and clears the other, so the rows act as one two-way choice. It then colors the positive
 * button (-1, DialogInterface.BUTTON_POSITIVE) with the theme color from ThemeColorUtils and the
 * negative button (-2) with color resource ks. getButton only returns the buttons once the dialog
 * is showing, which is why this work sits in onShow and not in the builder.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

final class OptionShowListener implements DialogInterface.OnShowListener {
    final SettingsManager.OptionItem item;
    final RadioButton firstOption;
    final RadioButton secondOption;
    final View firstOptionRow;
    final View secondOptionRow;
    final Context context;

    OptionShowListener(SettingsManager.OptionItem item, RadioButton firstOption, RadioButton secondOption, View firstOptionRow, View secondOptionRow, Context context) {
        this.item = item;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.firstOptionRow = firstOptionRow;
        this.secondOptionRow = secondOptionRow;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Row listeners are wired only when all four views were found; with any of them null the
        // rows get no listener, but the button colors below are still set.
        if (!(this.firstOption == null || this.secondOption == null || this.firstOptionRow == null || this.secondOptionRow == null)) {
            this.firstOptionRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Setting both states explicitly keeps exactly one option checked, whichever
                    // row was tapped.
                    OptionShowListener.this.firstOption.setChecked(true);
                    OptionShowListener.this.secondOption.setChecked(false);
                }
            });
            this.secondOptionRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    OptionShowListener.this.secondOption.setChecked(true);
                    OptionShowListener.this.firstOption.setChecked(false);
                }
            });
        }
        ((AlertDialog) dialog).getButton(-1).setTextColor(ThemeColorUtils.getThemeColor(this.context));
        ((AlertDialog) dialog).getButton(-2).setTextColor(ContextCompat.getColor(this.context, R.color.ks));
    }
}
