/*
 * Task call that removes the registration for one key from a client's registrations map,
 * completing its task with true if one was removed and false otherwise. The feature lookup and the
 * enabled check read the same entry without removing it.
 */
package com.lorvono.boost.power.speed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveFromCacheCall extends TaskApiCall<Boolean> {
  private final RegistrationKey<?> clientKey;

  public RemoveFromCacheCall(
      RegistrationKey<?> clientKey, TaskCompletionSource<Boolean> completer) {
    super(completer);
    this.clientKey = clientKey;
  }

  @Override
  public final void doExecute(ApiClient<?> client) throws RemoteException {
    // Removal takes the registration out of the client's map. Clearing its listener field then
    // detaches the listener that registration held, and the completer learns it is done.
    RegistrationHolder removed = client.registrations.remove(this.clientKey);
    if (removed != null) {
      removed.registration.listenerHolder.listener = null;
      completer.trySetResult(Boolean.TRUE);
    } else {
      // trySetResult leaves an already completed task unchanged.
      completer.trySetResult(Boolean.FALSE);
    }
  }

  @Override
  public final Feature[] getFeatures(ApiClient<?> client) {
    RegistrationHolder registrationHolder = client.registrations.get(clientKey);
    // Features are null when no registration is held for the key.
    return registrationHolder == null ? null : registrationHolder.registration.features;
  }

  @Override
  public final boolean isEnabled(ApiClient<?> client) {
    RegistrationHolder registrationHolder = client.registrations.get(clientKey);
    // Reports disabled when the key has no registration.
    return registrationHolder != null && registrationHolder.registration.enabled;
  }
}
