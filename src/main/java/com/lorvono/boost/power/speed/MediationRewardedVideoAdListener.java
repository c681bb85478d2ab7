package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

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
  public abstract void onAdLoaded(IObjectWrapper paramObjectWrapper)
          throws RemoteException;

  /**
   * The int travels after the wrapper. Callers of the stub must write the two in that order.
   */
  public abstract void onAdFailedToLoad(IObjectWrapper paramObjectWrapper, int paramInt)
          throws RemoteException;

  public abstract void onAdOpened(IObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onVideoStarted(IObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onAdClosed(IObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onAdLeftApplication(IObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onRewarded(IObjectWrapper paramObjectWrapper, zzaig paramzzaig)
          throws RemoteException;

  public abstract void onAdClicked(IObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onRewardedFailedToLoad(IObjectWrapper paramObjectWrapper, int paramInt)
          throws RemoteException;

  public abstract void onVideoCompleted(IObjectWrapper paramObjectWrapper)
          throws RemoteException;

  public abstract void onVideoPlayed(IObjectWrapper paramObjectWrapper)
          throws RemoteException;

  /**
   * This is the only event without an IObjectWrapper argument. The stub's transaction codes run 1
   * to 12 in declaration order.
   */
  public abstract void onRewardedVideoMetadata(Bundle paramBundle)
          throws RemoteException;
}
