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

/**
 * Initialises each rewarded video mediation adapter class once, passing it the server parameters
 * gathered from every configured ad unit.
 */
final class AdapterInitializer
    implements Runnable
{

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
        AdsManagerService managerService = service;
        Runnable runnable = callback;
        Context context1 = managerService.context;
        Preconditions.checkMainThread("Adapters must be initialized on the main thread.");
        Map<String, zzwy> map = AdsGlobals.getAdState().zzqh().zzra().zzpw();
        // With no ad unit configuration, this returns without running the caller's runnable.
        if(map == null || map.isEmpty())
            return;
        // The caller's runnable runs first. If it throws, adapter initialisation is skipped
        // entirely.
        if(runnable != null)
            try
            {
                runnable.run();
            }
            catch(Throwable throwable)
            {
                AdLog.isLoggable(5);
                return;
            }
        zzagr rewardedVideo = zzagr.zzox();
        if(rewardedVideo != null)
        {
            Collection<zzwy> collection = map.values();
            // Adapter class name -> server parameters of every configured ad unit.
            HashMap<String, List<String>> hashmap = new HashMap<>();
            IObjectWrapper contextWrapper = ObjectWrapper.wrap(context1);
            Iterator<zzwy> iterator = collection.iterator();
            while(iterator.hasNext())
            {
                for(zzwx adapterConfig : iterator.next().zzbsm)
                {
                    String s1 = adapterConfig.zzbsb;
                    for(String s2 : adapterConfig.zzbrt)
                    {
                        // Every adapter class gets an entry, even one with no parameters, so it is
                        // still initialised with an empty list. Parameters are not deduplicated:
                        // two units giving the same class the same value add it twice.
                        if(!hashmap.containsKey(s2))
                            hashmap.put(s2, new ArrayList<String>());
                        if(s1 != null)
                            hashmap.get(s2).add(s1);
                    }
                }
            }
            for(Map.Entry<String, List<String>> entry : hashmap.entrySet())
            {
                String key = entry.getKey();
                try
                {
                    zzaib adapterWrapper = rewardedVideo.zzca(key);
                    if(adapterWrapper != null)
                    {
                        MediationAdapter mediationadapter = adapterWrapper.zzpe();
                        // Adapters that are already initialised, or whose zzms is false, are left
                        // alone.
                        if(!mediationadapter.isInitialized() && mediationadapter.zzms())
                        {
                            mediationadapter.zza(contextWrapper, adapterWrapper.zzpf(), (List)entry.getValue());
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
                    // A failing adapter is logged and the loop goes on with the others.
                    int i = String.valueOf(key).length() + 56;
                    new StringBuilder(i).append("Failed to initialize rewarded video mediation adapter \"").append(key).append("\"");
                    AdLog.isLoggable(5);
                }
            }
        }
    }
}
