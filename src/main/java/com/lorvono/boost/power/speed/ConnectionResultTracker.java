package com.lorvono.boost.power.speed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;

public final class ConnectionResultTracker {
  ef<ApiKey<?>, ConnectionResult> connectionResults;
  private ef<ApiKey<?>, String> errorMessages;
  private chg<Map<ApiKey<?>, String>> callback;
  private int pending;
  private boolean hasFailure;

  /**
   * Each call decrements pending, and the callback fires only on the call that brings it to zero.
   * Any unsuccessful result sends an exception carrying all results; otherwise the messages map is
   * sent.
   */
  public final void onResult(ApiKey<?> apiKey, ConnectionResult result, String str) {
    connectionResults.put(apiKey, result);
    errorMessages.put(apiKey, str);
    // Calls after zero drive the count negative and fire nothing.
    pending--;
    if (!result.b()) {
      hasFailure = true;
    }

    if (pending == 0) {
      if (hasFailure) {
        AvailabilityException exception = new AvailabilityException(connectionResults);
        callback.a(exception);
      } else {
        callback.a(errorMessages);
      }
    }
  }

}
