/*
 * Runs only when zzamy.zzbl(context) holds and zzamy.zzsk() does not. It then takes the task from
 * a new zzaka's zznt and attaches exception logging to it under the tag
 * "AdDebugLogUpdater.updateEnablement", without waiting for the task.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaka;
import com.google.android.gms.internal.ads.zzamy;

@KeepAnnotation
public final class AdDebugLogUpdater
{
  public static void updateDebugLogging(Context context)
  {
    if ((zzamy.zzbl(context)) && (!zzamy.zzsk()))
    {
      zzaka updater = new zzaka(context);
      ListenableTask<Boolean> task = updater.zznt();
      AdLogger.isLoggable(4);
      FutureUtils.logExceptions(task, "AdDebugLogUpdater.updateEnablement");
    }
  }
}
