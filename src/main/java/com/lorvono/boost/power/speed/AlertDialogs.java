package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's alert dialog: a subclass may set a content view of its own in onCreate, and the
 * builder makes plain message dialogs.
 */
public class AlertDialogs extends AlertDialog {

    public AlertDialogs(Context context) {
        super(context);
    }

    public static class AlertDialogBuilder extends AlertDialog.Builder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
