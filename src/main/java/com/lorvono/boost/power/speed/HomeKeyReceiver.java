/*
 * Shows a one-time toast when the user leaves the app with the home key, which the system reports
 * as CLOSE_SYSTEM_DIALOGS with reason "homekey"; other reasons are ignored. The optimizer_guide
 * flag is re-read on every broadcast and set after the first toast, so the receiver stays
 * registered but silent for the rest of the process. OptimizerApplication does not register it at
 * all once the flag is set.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

final class HomeKeyReceiver extends BroadcastReceiver {
    final OptimizerApplication application;

    HomeKeyReceiver(final OptimizerApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String reason = intent.getStringExtra("reason");
        if (!TextUtils.isEmpty(reason) && reason.equals("homekey")) {
            final PreferenceStore pref = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_guide");
            final boolean have = pref.getBoolean("PREF_KEY_HAVE_SHOWED_USER_LEAVE_TOAST_HINT", false);
            if (!have) {
                ToastHelper.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.m0, AppContext.getContext().getString(R.string.c1)), Toast.LENGTH_SHORT).show();
                PreferenceStore.getInstance(AppContext.getContext(), "optimizer_guide").putBoolean("PREF_KEY_HAVE_SHOWED_USER_LEAVE_TOAST_HINT", true);
            }
        }
    }
}
