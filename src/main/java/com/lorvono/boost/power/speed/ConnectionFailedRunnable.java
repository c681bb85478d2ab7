/*
 * Runnable that, when run, reports a failed connection with a ConnectionResult of error code 4 to
 * the owning manager's callbacks.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.ConnectionResult;

final class ConnectionFailedRunnable implements Runnable {
  private final ConnectionManager owner;

  ConnectionFailedRunnable(ConnectionManager owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.callbacks.onConnectionFailed(new ConnectionResult(4));
  }
}
