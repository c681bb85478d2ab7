/*
 * Reads the boolean flag zznk.zzbdi through zzkb.zzik().zzd. logIfEnabled runs the level-3 log
 * check only when that flag is true.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

@KeepAnnotation
public final class DebugLogFlags
{
  public static void logIfEnabled()
  {
    if (isEnabled()) {
      AdLogger.isLoggable(3);
    }
  }

  public static boolean isEnabled()
  {
    return zzkb.zzik().zzd(zznk.zzbdi).booleanValue();
  }
}
