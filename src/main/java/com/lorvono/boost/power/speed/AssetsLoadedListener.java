/*
 * Handles the web view message reporting that native assets loaded. It counts the shared latch
 * down and makes the web view visible, undoing the INVISIBLE set by loadNativeExpressAssets.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class AssetsLoadedListener
    implements GmsgListener
{

    private final CountDownLatch latch;

    AssetsLoadedListener(CountDownLatch countDownLatch)
    {
        latch = countDownLatch;
    }

    @Override
    public final void zza(Object obj, Map map)
    {
        AdWebView adWebView = (AdWebView)obj;
        latch.countDown();
        adWebView.getView().setVisibility(View.VISIBLE);
    }
}
