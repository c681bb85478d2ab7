/*
 * Binder interface for rewarded video mediation events. Events carry the IObjectWrapper of the
 * adapter that raised them. onAdFailedToLoad and onRewardedFailedToLoad also pass an int error
 * code, and onRewarded passes a zzaig. Every method declares RemoteException because calls can
 * cross process boundaries.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaig;

public interface MediationRewardedVideoAdListener
        extends IInterface
{
  void onAdLoaded(IObjectWrapper adapter)
          throws RemoteException;

  void onAdFailedToLoad(IObjectWrapper adapter, int errorCode)
          throws RemoteException;

  void onAdOpened(IObjectWrapper adapter)
          throws RemoteException;

  void onVideoStarted(IObjectWrapper adapter)
          throws RemoteException;

  void onAdClosed(IObjectWrapper adapter)
          throws RemoteException;

  void onAdLeftApplication(IObjectWrapper adapter)
          throws RemoteException;

  /**
   * rewardItem arrives as a zzaig read from the transaction parcel, not as a binder.
   */
  void onRewarded(IObjectWrapper adapter, zzaig rewardItem)
          throws RemoteException;

  void onAdClicked(IObjectWrapper adapter)
          throws RemoteException;

  void onRewardedFailedToLoad(IObjectWrapper adapter, int errorCode)
          throws RemoteException;

  void onVideoCompleted(IObjectWrapper adapter)
          throws RemoteException;

  void onVideoPlayed(IObjectWrapper adapter)
          throws RemoteException;

  /**
   * This is the only event without an IObjectWrapper argument. The stub's transaction codes run 1
   * to 12 in declaration order.
   */
  void onRewardedVideoMetadata(Bundle metadata)
          throws RemoteException;
}
