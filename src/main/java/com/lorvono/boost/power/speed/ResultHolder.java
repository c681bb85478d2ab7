/*
 * Pairs a non-null connection result with the request code used when starting its resolution; a
 * null result fails the constructor's precondition check.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.ConnectionResult;

final class ResultHolder {
  final ConnectionResult connectionResult;
  final int requestCode;

  ResultHolder(ConnectionResult connectionResult, int requestCode) {
    Preconditions.checkNotNull(connectionResult);
    this.connectionResult = connectionResult;
    this.requestCode = requestCode;
  }
}
