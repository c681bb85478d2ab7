/*
 * Implements AdvertisingInfoProvider. getAdvertisingInfo returns a new zzaoj at once. Only when
 * zzamu.zzbh(context) holds does it pass a zzajf, built with this provider, the context and that
 * task, to zzaki.zzb. Otherwise no work is queued for the returned task.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.zzajf;
import com.google.android.gms.internal.ads.zzaki;
import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzkb;

@KeepAnnotation
public final class AdvertisingInfoProviderImpl
        implements AdvertisingInfoProvider
{
  @Override
  public final ListenableTask<AdvertisingIdClient.Info> getAdvertisingInfo(Context context)
  {
    zzaoj<AdvertisingIdClient.Info> task = new zzaoj<>();
    zzkb.zzif();
    if (zzamu.zzbh(context)) {
      zzaki.zzb(new zzajf(this, context, task));
    }
    return task;
  }

  @Override
  public final ListenableTask<String> wrapString(String string)
  {
    // The future is already complete with the given string, null included.
    return Futures.completedFuture(string);
  }
}
