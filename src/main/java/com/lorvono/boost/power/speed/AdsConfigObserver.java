/*
 * Reruns OptimizerApplication.initAdPlacements each time the content it is registered on through
 * IapManager changes; its main-thread Handler makes onChange run there.
 */
package com.lorvono.boost.power.speed;

import android.database.ContentObserver;
import android.os.Handler;

final class AdsConfigObserver extends ContentObserver {
    final OptimizerApplication application;

    AdsConfigObserver(final OptimizerApplication application, final Handler handler) {
        super(handler);
        this.application = application;
    }

    @Override
    public final void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        OptimizerApplication.initAdPlacements();
    }
}
