/*
 * Work-process receiver for session-end broadcasts. Each broadcast starts a minimum-priority
 * thread running FlurryRunnable, which reads and writes the preference store passed in here, so
 * that work stays off the main thread.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FlurryReceiver extends BroadcastReceiver {
    final OptimizerApplication application;
    final PreferenceStore preferences;

    FlurryReceiver(final OptimizerApplication application, final PreferenceStore preferences) {
        super();
        this.application = application;
        this.preferences = preferences;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final Thread thread = new Thread(new FlurryRunnable(this));
        thread.setPriority(1);
        thread.start();
    }
}
