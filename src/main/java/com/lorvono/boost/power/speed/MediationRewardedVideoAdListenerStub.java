/*
 * Receiving side of the MediationRewardedVideoAdListener binder interface. Subclasses implement
 * the listener methods, and dispatchTransaction unmarshals each incoming call by its code and
 * forwards it. asInterface turns a binder into a listener. It uses the object itself when the
 * binder lives in this process and a MediationRewardedVideoAdListenerProxy otherwise. The
 * descriptor string passed to the superclass must equal the one used in queryLocalInterface for
 * the local lookup to find this object.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzek;
import com.google.android.gms.internal.ads.zzel;

public abstract class MediationRewardedVideoAdListenerStub
        extends zzek
        implements MediationRewardedVideoAdListener
{
  public MediationRewardedVideoAdListenerStub()
  {
    super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
  }

  public static MediationRewardedVideoAdListener asInterface(IBinder binder)
  {
    MediationRewardedVideoAdListener listener;
    // A null binder gives a null listener rather than a proxy.
    if (binder == null)
    {
      listener = null;
    }
    else
    {
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
      if ((iInterface instanceof MediationRewardedVideoAdListener)) {
        listener = (MediationRewardedVideoAdListener)iInterface;
      } else {
        listener = new MediationRewardedVideoAdListenerProxy(binder);
      }
    }
    return listener;
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException
  {
    // Arguments are read in the order the caller wrote them: the adapter binder first, then an int
    // or a parcelable where the event has one.
    switch (code)
    {
      case 1:
        onAdLoaded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        break;
      case 2:
        onAdFailedToLoad(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());

        break;
      case 3:
        onAdOpened(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));

        break;
      case 4:
        onVideoStarted(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));

        break;
      case 5:
        onAdClosed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));

        break;
      case 6:
        onAdLeftApplication(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));

        break;
      case 7:
        onRewarded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), zzel.zza(data, zzaig.CREATOR));

        break;
      case 8:
        onAdClicked(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));

        break;
      case 9:
        onRewardedFailedToLoad(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());

        break;
      case 10:
        onVideoCompleted(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));

        break;
      case 11:
        onVideoPlayed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        break;
      case 12:
        onRewardedVideoMetadata(zzel.zza(data, Bundle.CREATOR));
        break;
      default:
        // Unknown codes return false without writing anything to reply.
        return false;
    }
    // Reached only after the listener method returns normally. A RemoteException it throws
    // propagates instead of being written to the reply.
    reply.writeNoException();
    return true;
  }
}
