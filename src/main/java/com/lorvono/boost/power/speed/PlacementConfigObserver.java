/*
 * Work-process counterpart of AdsConfigObserver: each change reruns updateWorkProcessAdSwitch2, so
 * Freeze and the express placements follow the current app-lock state and configuration.
 */
package com.lorvono.boost.power.speed;

import android.database.ContentObserver;
import android.os.Handler;

final class PlacementConfigObserver extends ContentObserver {
    final OptimizerApplication application;

    PlacementConfigObserver(final OptimizerApplication application, final Handler handler) {
        super(handler);
        this.application = application;
    }

    @Override
    public final void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        OptimizerApplication.updateWorkProcessAdSwitch2();
    }
}
