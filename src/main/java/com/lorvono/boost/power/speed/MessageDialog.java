/*
 * Shows a dialog with a fixed title and message through the build hook that PopupDialog calls.
 * Each of the two buttons is added only when its text is non-null. The button listeners are public
 * fields, and they are not captured when the dialog is built. Each button instead gets a
 * ListenerSource whose get reads the field at the moment it is called, so a listener assigned
 * after build is still the one any later get returns.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A message with up to two buttons; a button whose text is null is left out.
 */
public class MessageDialog extends PopupDialog {
    private final String title;
    private final String message;
    private final String negativeText;
    private final String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public MessageDialog(Activity activity, String title, String message, String negativeText, String positiveText) {
        super(activity);
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
    }

    @Override
    protected void build(AlertDialog.Builder builder) {
        // Not cancelable, so the back key or a tap outside does not dismiss the dialog; only a
        // button press closes it.
        builder.setTitle(title).setMessage(message).setCancelable(false);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, forward(new ListenerSource() {
                @Override
                public DialogInterface.OnClickListener get() {
                    return negativeListener;
                }
            }));
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, forward(new ListenerSource() {
                @Override
                public DialogInterface.OnClickListener get() {
                    return positiveListener;
                }
            }));
        }
    }
}
