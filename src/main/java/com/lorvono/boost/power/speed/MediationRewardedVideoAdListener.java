package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaig;

/**
 * Binder interface for mediation rewarded video events. Every call can fail with RemoteException
 * when the other side cannot be reached.
 */
public abstract interface MediationRewardedVideoAdListener
        extends IInterface
{
  public abstract void onAdLoaded(ObjectWrapper paramObjectWrapper)
          throws RemoteException;

  /**
   * The int travels after the wrapper. Callers of the stub must write the two in that order.
   */
  public abstract void onAdFailedToLoad(ObjectWrapper paramObjectWrapper, int paramInt)
          throws RemoteException;

  public abstract void onAdOpened(ObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onVideoStarted(ObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onAdClosed(ObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onAdLeftApplication(ObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onRewarded(ObjectWrapper paramObjectWrapper, zzaig paramzzaig)
          throws RemoteException;

  public abstract void onAdClicked(ObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onRewardedFailedToLoad(ObjectWrapper paramObjectWrapper, int paramInt)
          throws RemoteException;

  public abstract void onVideoCompleted(ObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onVideoPlayed(ObjectWrapper paramObjectWrapper)
          throws RemoteException;

  /**
   * This is the only event without an ObjectWrapper argument. The stub's transaction codes run 1
   * to 12 in declaration order.
   */
  public abstract void onRewardedVideoMetadata(Bundle paramBundle)
          throws RemoteException;
}
