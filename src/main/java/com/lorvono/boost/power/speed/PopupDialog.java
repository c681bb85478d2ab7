package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A dialog that is built once, on create or on its first show, and is finished once it has been
 * dismissed.
 */
public abstract class PopupDialog {
    protected final Activity activity;
    AlertDialog dialog;
    private boolean finished;

    protected PopupDialog(Activity activity) {
        this.activity = activity;
    }

    /** Sets the title, message, view and buttons of the dialog. */
    protected abstract void build(AlertDialog.Builder builder);

    public void create() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            build(builder);
            dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    finished = true;
                }
            });
        }
    }

    public void show() {
        create();
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        finished = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /** A button listener that hands the click to whatever listener is set when it comes. */
    interface ListenerSource {
        DialogInterface.OnClickListener get();
    }

    static DialogInterface.OnClickListener forward(final ListenerSource source) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                DialogInterface.OnClickListener listener = source.get();
                if (listener != null) {
                    listener.onClick(d, which);
                }
            }
        };
    }
}
