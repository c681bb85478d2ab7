package com.lorvono.boost.power.speed;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Releases the waiting latch and shows the view that loadNativeExpressAssets hid while the assets
 * loaded.
 */
final class AssetsLoadedListener
    implements GmsgListener
{

    private final CountDownLatch latch;

    AssetsLoadedListener(CountDownLatch countdownlatch)
    {
        latch = countdownlatch;
    }

    @Override
    public final void zza(Object obj, Map map)
    {
        AdWebView adwebview = (AdWebView)obj;
        latch.countDown();
        adwebview.getView().setVisibility(0);
    }
}
