/*
 * A dialog with a title, a progress bar as its content and one positive button. The button is
 * wired through forward with a source whose get reads positiveListener each time it is called, not
 * the field's value when build ran.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * The wait while the update check runs, with a button that gives it up.
 */
public class InfoDialog extends PopupDialog {
    public DialogInterface.OnClickListener positiveListener;

    public InfoDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        // setCancelable(false) keeps back presses and taps outside from closing the dialog.
        builder.setTitle(R.string.a4u).setView(new ProgressBar(activity)).setCancelable(false)
                .setPositiveButton(R.string.ex, forward(new ListenerSource() {
                    @Override
                    public DialogInterface.OnClickListener get() {
                        return positiveListener;
                    }
                }));
    }
}
