package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.SignInResponse;

import java.util.Set;

/**
 * Runs a sign-in for a client and hands its outcome to the callbacks on the main thread: the
 * account accessor with the requested scopes, or the failure.
 */
final class ConnectionManager {
    final SignInCallbacks callbacks;
    final Set<Scope> scopes;
    private final Handler handler = new Handler(Looper.getMainLooper());

    ConnectionManager(SignInCallbacks callbacks, Set<Scope> scopes) {
        this.callbacks = callbacks;
        this.scopes = scopes;
    }

    /** A lost connection before any response is reported as a failure (code 4). */
    void onConnectionLost() {
        handler.post(new ConnectionFailedRunnable(this));
    }

    void onSignInComplete(SignInResponse response) {
        handler.post(new SignInRunnable(this, response));
    }

    /**
     * A failed response, or a successful one whose account resolution failed, reaches
     * onConnectionFailed; otherwise the accessor and the scopes reach onAccountAndScopes.
     */
    static void handleSignInResponse(ConnectionManager owner, SignInResponse response) {
        ConnectionResult result = response.getConnectionResult();
        if (result.isSuccess()) {
            ResolveAccountResponse account = response.getResolveAccountResponse();
            result = account.getConnectionResult();
            if (result.isSuccess()) {
                owner.callbacks.onAccountAndScopes(account.getAccountAccessor(), owner.scopes);
                return;
            }
        }
        owner.callbacks.onConnectionFailed(result);
    }
}
