/*
 * Runnable that passes a sign-in response to the owning ConnectionManager's static handler when
 * run, so the handling can be queued as a task.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.signin.internal.SignInResponse;

final class SignInRunnable implements Runnable {
  private final ConnectionManager owner;
  private final SignInResponse response;

  SignInRunnable(ConnectionManager owner, SignInResponse response) {
    this.owner = owner;
    this.response = response;
  }

  @Override
  public final void run() {
    ConnectionManager.handleSignInResponse(owner, response);
  }
}
