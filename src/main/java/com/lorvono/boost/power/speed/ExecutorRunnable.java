/*
 * Serves as the callback given to the settings fetch. When run, it posts a new AdapterInitializer,
 * holding the stored service and the caller's runnable, to the zzaoe.zzcvy executor, so adapter
 * setup runs there.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzaoe;

final class ExecutorRunnable
    implements Runnable
{

    private final AdsManagerService service;
    private final Runnable runnable;

    ExecutorRunnable(AdsManagerService managerService, Runnable runnable)
    {
        service = managerService;
        this.runnable = runnable;
    }

    @Override
    public final void run()
    {
        zzaoe.zzcvy.execute(new AdapterInitializer(service, runnable));
    }
}
