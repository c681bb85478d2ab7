package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Waits for Google Play services to be installed, then tells its callback once and unregisters.
 */
final class PackageReceiver extends BroadcastReceiver {
    Context context;
    private final DismissCallback callback;

    PackageReceiver(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
            callback.onDismiss();
            cancel();
        }
    }

    /** Unregisters from the context it was registered with; a second call does nothing. */
    public synchronized void cancel() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
        context = null;
    }
}
