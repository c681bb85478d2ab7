/*
 * Combines the inherited isLoggable(2) check with the boolean flag zznk.zzazr, read through
 * zzkb.zzik().zzd. The flag is only read when the log check passes, and both must be true.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zznk;

@KeepAnnotation
public final class AdDebugLogChecker
    extends AdLogger
{
  public static boolean isAdDebugEnabled()
  {
    return (isLoggable(2)) && (zzkb.zzik().zzd(zznk.zzazr).booleanValue());
  }
}
