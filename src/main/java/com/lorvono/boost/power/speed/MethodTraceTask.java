/*
 * A timer task that records Android method traces in turns, with the latch counting the traces
 * left to start. When the latch count differs from the zzbck setting, a run first stops the
 * current trace and cancels the timer if the count has reached zero. Otherwise it counts the latch
 * down and starts a new trace. Each trace is named from the package name plus the clock's current
 * time, with the buffer size taken from zzbcl.
 */
package com.lorvono.boost.power.speed;

import android.os.Debug;

import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

final class MethodTraceTask extends TimerTask
{

    private final CountDownLatch latch;
    private final Timer timer;
    private final AdManagerHolder adManager;

    MethodTraceTask(AdManagerHolder adManagerHolder, CountDownLatch countDownLatch, Timer timer)
    {
        adManager = adManagerHolder;
        latch = countDownLatch;
        this.timer = timer;
    }

    @Override
    public final void run()
    {
        if(zzkb.zzik().zzd(zznk.zzbck) != latch.getCount())
        {
            AdLog.isLoggable(3);
            Debug.stopMethodTracing();
            if(latch.getCount() == 0L)
            {
                timer.cancel();
                return;
            }
        }
        String prefix = String.valueOf(adManager.zzvw.context.getPackageName()).concat("_adsTrace_");
        try
        {
            AdLog.isLoggable(3);
            latch.countDown();
            long now = AdsGlobals.getClock().now();
            // The extra 20 characters fit the longest long value. Example: package com.example
            // gives com.example_adsTrace_ followed by the clock reading.
            StringBuilder builder = new StringBuilder(String.valueOf(prefix).length() + 20);
            builder.append(prefix);
            builder.append(now);
            String traceName = builder.toString();
            Debug.startMethodTracing(traceName, zzkb.zzik().zzd(zznk.zzbcl));
            return;
        }
        catch(Exception exception)
        {
            AdDebugLogChecker.logException("#007 Could not call remote method.", exception);
        }
    }
}
