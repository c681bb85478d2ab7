/*
 * Abstract zzajx subclass whose constructor ignores its zzake argument and whose final onStop does
 * nothing.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzake;

public abstract class AbstractLifecycleTask
  extends zzajx
{
  private AbstractLifecycleTask() {}
  
  protected AbstractLifecycleTask(zzake paramzzake)
  {
    this();
  }
  
  @Override
  public final void onStop() {}
}
