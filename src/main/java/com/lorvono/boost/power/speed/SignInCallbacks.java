/*
 * Callbacks for a sign-in outcome: either a failure with its connection result, or an account
 * accessor with a set of scopes.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface SignInCallbacks {
  void onConnectionFailed(ConnectionResult result);
  void onAccountAndScopes(IAccountAccessor accessor, Set<Scope> scopes);
}
