/*
 * Shows one caller view in an AlertDialog. The builder stores the view, and create hands it to a
 * new AppDialog. The constructor is protected, so code outside the package or its subclasses goes
 * through the builder.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A dialog that shows one view of the caller's.
 */
public class AppDialog extends AlertDialog {

    protected AppDialog(Context context) {
        super(context);
    }

    public static class AppDialogBuilder {
        private final Context context;
        private View view;

        public AppDialogBuilder(Context context) {
            this.context = context;
        }

        public AppDialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public AppDialog create() {
            AppDialog dialog = new AppDialog(context);
            // If setView was never called, null is passed on as the view.
            dialog.setView(view);
            return dialog;
        }
    }
}
