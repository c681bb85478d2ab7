package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzaoe;

/**
 * Hands an AdapterInitializer to the zzaoe.zzcvy executor instead of running it on the calling
 * thread.
 */
final class ExecutorRunnable
    implements Runnable
{

    private final AdsManagerService service;
    private final Runnable runnable;

    ExecutorRunnable(AdsManagerService managerService, Runnable runnable1)
    {
        service = managerService;
        runnable = runnable1;
    }

    @Override
    public final void run()
    {
        AdsManagerService managerService = service;
        Runnable runnable1 = runnable;
        zzaoe.zzcvy.execute(new AdapterInitializer(managerService, runnable1));
    }
}
