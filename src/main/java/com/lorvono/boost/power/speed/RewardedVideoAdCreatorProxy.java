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
  /**
   * Names the remote implementation class that RemoteCreator loads to create rewarded video ads.
   */
  public RewardedVideoAdCreatorProxy() {
    super("com.google.android.gms.ads.reward.RewardedVideoAdCreatorImpl");
  }

  /**
   * Never throws: returns null when the creator is unavailable, returns no binder, or the remote
   * call fails.
   */
  public final RewardedVideoAd createRewardedVideoAd(Context paramContext, AdRequestParcel paramAdRequestParcel) {
    RewardedVideoAd object;
    try {
      IObjectWrapper wrapper = ObjectWrapper.wrap(paramContext);
      IBinder iBinder = ((RewardedVideoCreator) getRemoteCreatorInstance(paramContext)).createRewardedVideoAdBinder(wrapper, paramAdRequestParcel);
      if (iBinder == null) {
        object = null;
      } else {
        // A binder in this process yields its local object directly; otherwise calls go through a
        // proxy over the binder.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAd");
        if (iInterface instanceof RewardedVideoAd) {
          object = (RewardedVideoAd) iInterface;
        } else {
          object = new RewardedVideoAdProxy(iBinder);
        }
      }
    } catch (RemoteException remoteException) {
      AdLogger.isLoggable(5);
      object = null;
    } catch (RemoteCreator.RemoteCreatorException remoteCreatorException) {
      AdLogger.isLoggable(5);
      object = null;
    }
    return object;
  }

  @Override
  protected final Object getRemoteCreator(IBinder paramIBinder) {
    RewardedVideoCreator object;
    if (paramIBinder == null) {
      object = null;
    } else {
      IInterface iInterface = paramIBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
      if (iInterface instanceof RewardedVideoCreator) {
        object = (RewardedVideoCreator) iInterface;
      } else {
        object = new RewardedVideoCreatorProxyImpl(paramIBinder);
      }
    }
    return object;
  }
}
