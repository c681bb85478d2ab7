/*
 * Runs on the main thread after an error is posted and, only while the owner is started, picks one
 * way to resolve it. A result with a resolution starts that intent. A user-resolvable code gets
 * the error dialog. Code 18 gets an updating dialog that closes on a package install. Anything
 * else goes back to the owner as a resolution error.
 */
package com.lorvono.boost.power.speed;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiActivity;

final class ShowErrorRunnable implements Runnable {
  final ResolutionLifecycleCallback owner;
  private final ResultHolder result;

  ShowErrorRunnable(ResolutionLifecycleCallback owner, ResultHolder result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void run() {
    // If the owner is not started, nothing happens and the pending result stays set.
    if (owner.started) {
      ConnectionResult connectionResult = result.connectionResult;

      if (connectionResult.hasResolution()) {
        owner.getActivity().startActivityForResult(GoogleApiActivity.zza(owner.getActivity(), connectionResult.getResolution(), result.requestCode, false), result.requestCode);
      } else if (owner.availability.isUserResolvableError(connectionResult.getErrorCode())) {
        owner.availability.showErrorDialogFragment(owner.getActivity(), connectionResult.getErrorCode(), result.requestCode, owner);
      } else if (connectionResult.getErrorCode() == 18) {
        Dialog dialog = owner.availability.showUpdatingDialog(owner.getActivity(), owner);

        Context applicationContext = owner.getActivity().getApplicationContext();
        DismissCallback dismissReceiver = new DialogDismissReceiverCallback(this, dialog);
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        PackageReceiver packageReceiver = new PackageReceiver(dismissReceiver);
        applicationContext.registerReceiver(packageReceiver, filter);
        packageReceiver.context = applicationContext;
        
        // If the package is not possibly updating, the dialog is dismissed, the pending result
        // cleared and the receiver cancelled at once.
        if (!RemoteContextProvider.isUninstalledAppPossiblyUpdating(applicationContext, "com.google.android.gms")) {
          dismissReceiver.onDismiss();
          packageReceiver.cancel();
        }
      } else {
        owner.onResolutionError(connectionResult, result.requestCode);
      }
    }
  }
}
