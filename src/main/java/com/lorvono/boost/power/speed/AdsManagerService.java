package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.support.annotation.Keep;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzald;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.GuardedBy;

/**
 * Process-wide singleton. The volume and mute methods all read and write shared global settings.
 */
@Keep
@ParametersAreNonnullByDefault
public final class AdsManagerService extends AdsServiceBase
{

    private static final Object sLock = new Object();
    private final Object lock = new Object();
    private boolean initialized;
    final Context context;
    private zzang adConfig;
    @GuardedBy("sLock")
    private static AdsManagerService instance;

    private AdsManagerService(Context context1, zzang config)
    {
        context = context1;
        adConfig = config;
        initialized = false;
    }

    /**
     * Only the first call's context and config are kept, and later calls get that same instance
     * back. Keeping only the application context means no activity is held alive.
     */
    public static AdsManagerService getInstance(Context context1, zzang config)
    {
        synchronized(sLock)
        {
            if(instance == null)
                instance = new AdsManagerService(context1.getApplicationContext(), config);
            return instance;
        }
    }

    @Override
    public final void setAppVolume(float f)
    {
        AdsGlobals.getVolumeSettings().setAppVolume(f);
    }

    @Override
    public final void showDebugDialog(IObjectWrapper iobjectwrapper, String s)
    {
        // A null wrapper or context logs and shows no dialog.
        if(iobjectwrapper == null)
        {
            AdLog.isLoggable(6);
        } else
        {
            Context context1 = (Context)ObjectWrapper.unwrap(iobjectwrapper);
            if(context1 == null)
            {
                AdLog.isLoggable(6);
                return;
            }
            zzald debugDialog = new zzald(context1);
            debugDialog.setAdUnitId(s);
            debugDialog.zzda(adConfig.zzcw);
            debugDialog.showDialog();
        }
    }

    /**
     * Fetches settings only when s is non-empty and the zzbcs flag is on.
     */
    @Override
    public final void fetchAppSettings(String s)
    {
        zznk.initialize(context);
        if(!TextUtils.isEmpty(s))
        {
            zzna flagKey = zznk.zzbcs;
            if(((Boolean)zzkb.zzik().zzd(flagKey)).booleanValue())
                AdsGlobals.getAppSettingsFetcher().fetch(context, adConfig, s, null);
        }
    }

    /**
     * Fetches settings when zzbcs or zzayd is on. Only with zzayd on is the caller's runnable
     * wrapped in an ExecutorRunnable and passed along; otherwise null is passed. An empty s does
     * nothing at all.
     */
    @Override
    public final void initializeAdapters(String s, IObjectWrapper iobjectwrapper)
    {
        if(TextUtils.isEmpty(s))
            return;
        zznk.initialize(context);
        zzna flagKey = zznk.zzbcs;
        boolean flag = ((Boolean)zzkb.zzik().zzd(flagKey)).booleanValue();
        flagKey = zznk.zzayd;
        flag |= ((Boolean)zzkb.zzik().zzd(flagKey)).booleanValue();
        flagKey = zznk.zzayd;
        ExecutorRunnable executorrunnable;
        if(((Boolean)zzkb.zzik().zzd(flagKey)).booleanValue())
        {
            Runnable runnable = (Runnable)ObjectWrapper.unwrap(iobjectwrapper);
            executorrunnable = new ExecutorRunnable(this, runnable);
            flag = true;
        } else
        {
            executorrunnable = null;
        }
        if(flag)
            AdsGlobals.getAppSettingsFetcher().fetch(context, adConfig, s, executorrunnable);
    }

    @Override
    public final float getAppVolume()
    {
        return AdsGlobals.getVolumeSettings().zzdo();
    }

    @Override
    public final void setAppMuted(boolean flag)
    {
        AdsGlobals.getVolumeSettings().setAppMuted(flag);
    }

    @Override
    public final boolean isAppMuted()
    {
        return AdsGlobals.getVolumeSettings().zzdp();
    }

    /**
     * Only the first call does any setup, and later calls just log. The flag is checked and set
     * under sLock so two threads cannot both pass, while the heavier setup runs outside the lock.
     */
    @Override
    public final void initialize()
    {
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
