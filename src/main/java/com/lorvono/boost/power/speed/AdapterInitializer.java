/*
 * Initialises rewarded video mediation adapters on the main thread once ad unit settings are
 * available. It first runs the caller's callback. It then collects, for each adapter class named
 * by the configured ad units, the server parameter strings of those units. Each class's list is
 * handed to its adapter together with the wrapped application context. A failure in one adapter is
 * caught, so the remaining adapters are still tried.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;

import com.google.android.gms.internal.ads.zzagr;
import com.google.android.gms.internal.ads.zzaib;
import com.google.android.gms.internal.ads.zzwx;
import com.google.android.gms.internal.ads.zzwy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AdapterInitializer
    implements Runnable
{

    /**
     * Supplies the application context that is wrapped once and given to every adapter.
     */
    private final AdsManagerService service;
    private final Runnable callback;

    AdapterInitializer(AdsManagerService managerService, Runnable runnable)
    {
        service = managerService;
        callback = runnable;
    }

    @Override
    public final void run()
    {
        Context context = service.context;
        // Preconditions throws unless this runs on the main thread, so the executor that
        // ExecutorRunnable posts this task to must deliver it there.
        Preconditions.checkMainThread("Adapters must be initialized on the main thread.");
        Map<String, zzwy> map = AdsGlobals.getAdState().zzqh().zzra().zzpw();
        // With no ad unit configuration, this returns without running the caller's callback.
        if(map == null || map.isEmpty())
            return;
        // The caller's callback runs first. If it throws, adapter initialisation is skipped
        // entirely.
        if(callback != null)
            try
            {
                callback.run();
            }
            catch(Throwable throwable)
            {
                AdLog.isLoggable(5);
                return;
            }
        // With no rewarded video provider, the callback has already run but no adapter is touched.
        zzagr rewardedVideo = zzagr.zzox();
        if(rewardedVideo != null)
        {
            Collection<zzwy> collection = map.values();
            // Adapter class name -> server parameters of every configured ad unit.
            HashMap<String, List<String>> parametersByClass = new HashMap<>();
            IObjectWrapper contextWrapper = ObjectWrapper.wrap(context);
            Iterator<zzwy> iterator = collection.iterator();
            while(iterator.hasNext())
            {
                // Each adapter config adds its single parameter to every adapter class it lists.
                // Example: config A with classes [X, Y] and parameter "p", plus config B with
                // classes [X] and a null parameter, gives X -> ["p"] and Y -> ["p"].
                for(zzwx adapterConfig : iterator.next().zzbsm)
                {
                    String parameter = adapterConfig.zzbsb;
                    for(String className : adapterConfig.zzbrt)
                    {
                        // A class is registered even when its parameter is null, so it is still
                        // initialised, possibly with an empty list.
                        if(!parametersByClass.containsKey(className))
                            parametersByClass.put(className, new ArrayList<String>());
                        if(parameter != null)
                            parametersByClass.get(className).add(parameter);
                    }
                }
            }
            for(Map.Entry<String, List<String>> entry : parametersByClass.entrySet())
            {
                String key = entry.getKey();
                // Each adapter is tried inside its own try, so any Throwable from one class is
                // only logged and the loop moves on to the next class.
                try
                {
                    zzaib adapterWrapper = rewardedVideo.zzca(key);
                    if(adapterWrapper != null)
                    {
                        MediationAdapter adapter = adapterWrapper.zzpe();
                        // Adapters that are already initialised, or whose zzms() returns false,
                        // are left alone.
                        if(!adapter.isInitialized() && adapter.zzms())
                        {
                            adapter.zza(contextWrapper, adapterWrapper.zzpf(), entry.getValue());
                            String s = String.valueOf(key);
                            if(s.length() != 0)
                                "Initialized rewarded video mediation adapter ".concat(s);
                            else
                                new String("Initialized rewarded video mediation adapter ");
                            AdLog.isLoggable(3);
                        }
                    }
                }
                catch(Throwable throwable)
                {
                    int i = String.valueOf(key).length() + 56;
                    new StringBuilder(i).append("Failed to initialize rewarded video mediation adapter \"").append(key).append("\"");
                    AdLog.isLoggable(5);
                }
            }
        }
    }
}
