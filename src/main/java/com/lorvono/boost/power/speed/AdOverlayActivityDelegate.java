/*
 * Runs an ad overlay from inside a host activity. onCreate checks the overlay data, sends the
 * click and open callbacks on a fresh start, then passes control to AdOverlayUtil.launch and
 * finishes the activity if that returns false. The hasResumed flag is saved across recreation, so
 * a second resume, or a recreation after one, finishes the activity instead of showing it again.
 * Pause, stop and destroy each call destroyOverlay once the activity is finishing, and cleanedUp
 * keeps that notification to one call.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

@KeepAnnotation
public final class AdOverlayActivityDelegate extends BaseOverlayDelegate {
    /**
     * Set by the first onResume; a later resume or recreation that sees it set finishes the
     * activity.
     */
    private boolean hasResumed = false;
    /**
     * Guards destroyOverlay, since pause, stop and destroy can each reach it while finishing.
     */
    private boolean cleanedUp = false;
    private AdOverlayInfoParcel overlayInfo;
    private Activity activity;

    public AdOverlayActivityDelegate(Activity activity, AdOverlayInfoParcel overlayInfo) {
        this.overlayInfo = overlayInfo;
        this.activity = activity;
    }

    // Notifies the overlay listener only once that the overlay is going away.
    private final synchronized void destroyOverlay() {
        if (!this.cleanedUp) {
            if (this.overlayInfo != null && this.overlayInfo.c != null) {
                this.overlayInfo.c.zzcb();
            }
            this.cleanedUp = true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) throws RemoteException {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Local variable that shadows the field; it only decides whether to finish.
        boolean hasResumed = false;
        if (savedInstanceState != null) {
            hasResumed = savedInstanceState.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false);
        }
        if (this.overlayInfo == null) {
            this.activity.finish();
        } else if (hasResumed) {
            this.activity.finish();
        } else {
            // Runs only on a fresh start, so a recreation from saved state does not repeat the
            // click and open callbacks.
            if (savedInstanceState == null) {
                if (this.overlayInfo.b != null) {
                    this.overlayInfo.b.onAdClicked();
                }
                // Skipped when there is no intent, when the extra is explicitly false, or when c
                // is null; a missing extra counts as true.
                if (!(this.activity.getIntent() == null || !this.activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true) || this.overlayInfo.c == null)) {
                    this.overlayInfo.c.zzcc();
                }
            }
            AdsGlobals.ensureInitialized();
            if (!AdOverlayUtil.launch(this.activity, this.overlayInfo.a_10, this.overlayInfo.i)) {
                this.activity.finish();
            }
        }
    }

    @Override
    public final void setRemoteCallback(IObjectWrapper remoteCallback) throws RemoteException {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) throws RemoteException {
        // Read back by onCreate, so a recreated overlay that had already resumed closes instead of
        // reopening.
        outState.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.hasResumed);
    }

    @Override
    public final void onStart() throws RemoteException {
    }

    @Override
    public final boolean onBackPressed() throws RemoteException {
        return false;
    }

    @Override
    public final void onRestart() throws RemoteException {
    }

    @Override
    public final void onUserLeaveHint() throws RemoteException {
    }

    @Override
    public final void onResume() throws RemoteException {
        // A second resume, such as returning to this activity after launch, closes the overlay.
        if (this.hasResumed) {
            this.activity.finish();
            return;
        }
        this.hasResumed = true;
        if (this.overlayInfo.c != null) {
            this.overlayInfo.c.onResume();
        }
    }

    @Override
    public final void onPause() throws RemoteException {
        if (this.overlayInfo.c != null) {
            this.overlayInfo.c.onPause();
        }
        // Only a finishing pause counts; other pauses just forward onPause.
        if (this.activity.isFinishing()) {
            destroyOverlay();
        }
    }

    @Override
    public final void onStop() throws RemoteException {
        // Repeated here and in onDestroy because any of these callbacks may be the first to see
        // finishing.
        if (this.activity.isFinishing()) {
            destroyOverlay();
        }
    }

    @Override
    public final void onDestroy() throws RemoteException {
        if (this.activity.isFinishing()) {
            destroyOverlay();
        }
    }

    @Override
    public final void onLayoutReady() throws RemoteException {
    }
}
