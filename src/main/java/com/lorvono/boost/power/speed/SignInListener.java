/*
 * Connection callbacks type under a sign-in name, adding no methods.
 */
package com.lorvono.boost.power.speed;

public interface SignInListener extends com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {}
