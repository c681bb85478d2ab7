package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: the calls that an ad overlay activity passes on.
 */
public abstract class BaseOverlayDelegate {
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data) throws RemoteException;

    public abstract void onCreate(Bundle savedInstanceState) throws RemoteException;

    public abstract void setRemoteCallback(IObjectWrapper remoteCallback) throws RemoteException;

    public abstract void onSaveInstanceState(Bundle outState) throws RemoteException;

    public abstract void onStart() throws RemoteException;

    public abstract boolean onBackPressed() throws RemoteException;

    public abstract void onRestart() throws RemoteException;

    public abstract void onUserLeaveHint() throws RemoteException;

    public abstract void onResume() throws RemoteException;

    public abstract void onPause() throws RemoteException;

    public abstract void onStop() throws RemoteException;

    public abstract void onDestroy() throws RemoteException;

    public abstract void onLayoutReady() throws RemoteException;
}
