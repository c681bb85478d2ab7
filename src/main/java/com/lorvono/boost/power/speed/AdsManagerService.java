/*
 * A process-wide ad manager singleton bound to the application context and one configuration
 * object. It forwards volume and mute settings to a shared volume store and shows a debug dialog
 * for an ad unit. It asks the app settings fetcher to download settings, and on the first
 * initialize call it sets up the global ad state and components. initializeAdapters joins the
 * fetch to adapter setup: when zzayd is on, the fetch receives an ExecutorRunnable that later
 * starts AdapterInitializer with the caller's runnable.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.support.annotation.Keep;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzald;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.GuardedBy;

@Keep
@ParametersAreNonnullByDefault
public final class AdsManagerService extends AdsServiceBase
{

    /**
     * Guards both creation of the singleton and the one-time initialize flag.
     */
    private static final Object sLock = new Object();
    private final Object lock = new Object();
    private boolean initialized;
    final Context context;
    private zzang adConfig;
    @GuardedBy("sLock")
    private static AdsManagerService instance;

    private AdsManagerService(Context context, zzang config)
    {
        this.context = context;
        adConfig = config;
        initialized = false;
    }

    public static AdsManagerService getInstance(Context context, zzang config)
    {
        synchronized(sLock)
        {
            // The first caller's context and config win, and later calls get the same instance
            // with their arguments ignored. Keeping the application context means the singleton
            // does not hold a short-lived activity context.
            if(instance == null)
                instance = new AdsManagerService(context.getApplicationContext(), config);
            return instance;
        }
    }

    @Override
    public final void setAppVolume(float volume)
    {
        AdsGlobals.getVolumeSettings().setAppVolume(volume);
    }

    @Override
    public final void showDebugDialog(IObjectWrapper contextWrapper, String adUnitId)
    {
        if(contextWrapper == null)
        {
            AdLog.isLoggable(6);
        } else
        {
            // The wrapper must hold a Context. If it unwraps to null, the method only logs and
            // returns.
            Context dialogContext = (Context)ObjectWrapper.unwrap(contextWrapper);
            if(dialogContext == null)
            {
                AdLog.isLoggable(6);
                return;
            }
            zzald debugDialog = new zzald(dialogContext);
            debugDialog.setAdUnitId(adUnitId);
            debugDialog.zzda(adConfig.zzcw);
            debugDialog.showDialog();
        }
    }

    /**
     * Fetches settings only when appId is non-empty and the zzbcs flag is on.
     */
    @Override
    public final void fetchAppSettings(String appId)
    {
        zznk.initialize(context);
        if(!TextUtils.isEmpty(appId))
        {
            if(zzkb.zzik().zzd(zznk.zzbcs))
                AdsGlobals.getAppSettingsFetcher().fetch(context, adConfig, appId, null);
        }
    }

    /**
     * Fetches settings when zzbcs or zzayd is on. Only with zzayd on is the caller's runnable
     * wrapped in an ExecutorRunnable and passed along; otherwise null is passed. An empty appId does
     * nothing at all.
     */
    @Override
    public final void initializeAdapters(String appId, IObjectWrapper runnableWrapper)
    {
        if(TextUtils.isEmpty(appId))
            return;
        zznk.initialize(context);
        boolean fetch = zzkb.zzik().zzd(zznk.zzbcs);
        fetch |= zzkb.zzik().zzd(zznk.zzayd);
        ExecutorRunnable callback;
        // Example: with zzbcs on and zzayd off, fetch is true and callback is null, so settings
        // are fetched but no adapter initialisation is scheduled.
        if(zzkb.zzik().zzd(zznk.zzayd))
        {
            // This unwrapped runnable is the callback that AdapterInitializer runs before touching
            // any adapter.
            Runnable runnable = (Runnable)ObjectWrapper.unwrap(runnableWrapper);
            callback = new ExecutorRunnable(this, runnable);
            fetch = true;
        } else
        {
            callback = null;
        }
        if(fetch)
            AdsGlobals.getAppSettingsFetcher().fetch(context, adConfig, appId, callback);
    }

    @Override
    public final float getAppVolume()
    {
        return AdsGlobals.getVolumeSettings().zzdo();
    }

    @Override
    public final void setAppMuted(boolean muted)
    {
        AdsGlobals.getVolumeSettings().setAppMuted(muted);
    }

    @Override
    public final boolean isAppMuted()
    {
        return AdsGlobals.getVolumeSettings().zzdp();
    }

    @Override
    public final void initialize()
    {
        // The flag is set under the lock and the setup runs outside it, so only the first call
        // sets up state and later calls only log.
        synchronized(sLock)
        {
            if(initialized)
            {
                AdLog.isLoggable(5);
                return;
            }
            initialized = true;
        }
        zznk.initialize(context);
        AdsGlobals.getAdState().zzd(context, adConfig);
        AdsGlobals.getComponentInitializer().initialize(context);
    }
}
