/*
 * Handler that reports failures raised while messages are dispatched or handled.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.zzakk;

@KeepAnnotation
public final class SafeHandler
        extends Handler
{
  public SafeHandler(Looper looper)
  {
    super(looper);
  }

  @Override
  public final void dispatchMessage(Message message)
  {
    try
    {
      // Any Throwable is first passed to zzakk.zza with the application context, then rethrown so
      // it still reaches the looper.
      super.dispatchMessage(message);
    }
    catch (Throwable localThrowable)
    {
      AdsGlobals.getUtils();
      zzakk.zza(AdsGlobals.getAppState().getApplicationContext(), localThrowable);
      throw localThrowable;
    }
  }

  @Override
  public final void handleMessage(Message message)
  {
    try
    {
      super.handleMessage(message);
    }
    catch (Exception localException)
    {
      // Exceptions are reported through the app state's zza with a fixed tag and are not rethrown.
      AdsGlobals.getAppState().zza(localException, "AdMobHandler.handleMessage");
    }
  }
}
