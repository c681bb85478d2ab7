package com.lorvono.boost.power.speed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Fetches advertising info for a context asynchronously, and wraps strings as completed tasks.
 */
public abstract interface AdvertisingInfoProvider
{
  public abstract ListenableTask<AdvertisingIdClient.Info> getAdvertisingInfo(Context paramContext);
  
  public abstract ListenableTask<String> wrapString(String paramString);
}
