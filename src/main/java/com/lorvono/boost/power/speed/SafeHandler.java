package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.zzakk;

@KeepAnnotation
public final class SafeHandler
        extends Handler
{
  public SafeHandler(Looper paramLooper)
  {
    super(paramLooper);
  }

  @Override
  public final void dispatchMessage(Message paramMessage)
  {
    // Throwables are reported through zzakk and then rethrown, so crashes still propagate.
    try
    {
      super.dispatchMessage(paramMessage);
    }
    catch (Throwable localThrowable)
    {
      AdsGlobals.getUtils();
      zzakk.zza(AdsGlobals.getAppState().getApplicationContext(), localThrowable);
      throw localThrowable;
    }
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // Exceptions are reported and swallowed so the looper keeps running. Errors still propagate.
    try
    {
      super.handleMessage(paramMessage);
    }
    catch (Exception localException)
    {
      AdsGlobals.getAppState().zza(localException, "AdMobHandler.handleMessage");
    }
  }
}
