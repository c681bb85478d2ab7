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
    // Does nothing unless the owner is started when this runs, and the pending result then stays
    // set.
    if (owner.started) {
      ConnectionResult connectionResult = result.connectionResult;

      if (connectionResult.a()) {
        GoogleApiActivity.a(owner.a(), connectionResult.c, result.requestCode, false);
      } else if (owner.availability.a(connectionResult.b)) {
        owner.availability.a(owner.a(), owner.a, connectionResult.b, owner);
      } else if (connectionResult.b == 18) {
        Dialog dialog = GoogleApiAvailability.a(owner.a(), owner);

        Context applicationContext = owner.a().getApplicationContext();
        DismissCallback dismissReceiver = new DialogDismissReceiverCallback(this, dialog);
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        PackageReceiver packageReceiver = new PackageReceiver(dismissReceiver);
        applicationContext.registerReceiver(packageReceiver, filter);
        packageReceiver.context = applicationContext;
        
        if (!RemoteContextProvider.isUninstalledAppPossiblyUpdating(applicationContext, "com.google.android.gms")) {
          dismissReceiver.onDismiss();
          packageReceiver.cancel();
        }
      } else {
        // Any other code goes straight to the owner as a resolution error.
        owner.onResolutionError(connectionResult, result.requestCode);
      }
    }
  }
}
