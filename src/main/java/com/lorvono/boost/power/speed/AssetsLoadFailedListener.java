/*
 * Handles the web view message reporting that native asset loading failed. It counts the shared
 * latch down so a waiter is released, then destroys the web view.
 */
package com.lorvono.boost.power.speed;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class AssetsLoadFailedListener
    implements GmsgListener
{

    private final CountDownLatch latch;

    AssetsLoadFailedListener(CountDownLatch countDownLatch)
    {
        latch = countDownLatch;
    }

    @Override
    public final void zza(Object obj, Map map)
    {
        AdWebView adWebView = (AdWebView)obj;
        AdLog.isLoggable(5);
        latch.countDown();
        adWebView.destroy();
    }
}
