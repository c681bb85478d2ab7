/*
 * Provides advertising id info for a context asynchronously, and turns a plain string into a task.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public interface AdvertisingInfoProvider
{
  ListenableTask<AdvertisingIdClient.Info> getAdvertisingInfo(Context context);
  
  ListenableTask<String> wrapString(String string);
}
