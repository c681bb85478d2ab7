/*
 * Obtains a rewarded video ad from a remotely loaded creator. RemoteCreator is built with the
 * creator's class name and hands its binder to getRemoteCreator, which converts it to a
 * RewardedVideoCreator. createRewardedVideoAd wraps the context, asks that creator for an ad
 * binder, and converts the binder into a RewardedVideoAd. A null binder, a RemoteException or a
 * RemoteCreatorException all yield null, so callers must handle a null ad.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.RemoteCreator;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

@KeepAnnotation
public final class RewardedVideoAdCreatorProxy
  extends RemoteCreator
{
  public RewardedVideoAdCreatorProxy() {
    super("com.google.android.gms.ads.reward.RewardedVideoAdCreatorImpl");
  }

  public final RewardedVideoAd createRewardedVideoAd(Context context, AdRequestParcel request) {
    RewardedVideoAd ad;
    try {
      IObjectWrapper wrapper = ObjectWrapper.wrap(context);
      IBinder iBinder = ((RewardedVideoCreator) getRemoteCreatorInstance(context)).createRewardedVideoAdBinder(wrapper, request);
      if (iBinder == null) {
        ad = null;
      } else {
        // A binder in this process yields its local ad directly; otherwise calls go through a
        // proxy over the binder.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAd");
        if (iInterface instanceof RewardedVideoAd) {
          ad = (RewardedVideoAd) iInterface;
        } else {
          ad = new RewardedVideoAdProxy(iBinder);
        }
      }
    } catch (RemoteException remoteException) {
      AdLogger.isLoggable(5);
      ad = null;
    } catch (RemoteCreator.RemoteCreatorException remoteCreatorException) {
      AdLogger.isLoggable(5);
      ad = null;
    }
    return ad;
  }

  @Override
  protected final Object getRemoteCreator(IBinder binder) {
    RewardedVideoCreator creator;
    // Follows the same lookup as the ad binder: the local object is used when present, otherwise a
    // RewardedVideoCreatorProxyImpl works over the binder.
    if (binder == null) {
      creator = null;
    } else {
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
      if (iInterface instanceof RewardedVideoCreator) {
        creator = (RewardedVideoCreator) iInterface;
      } else {
        creator = new RewardedVideoCreatorProxyImpl(binder);
      }
    }
    return creator;
  }
}
