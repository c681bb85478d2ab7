/*
 * Collects one connection result per API key and completes the task once the count of outstanding
 * reports reaches zero. It completes with the error messages when all results succeeded, or with
 * an AvailabilityException over all results when any failed.
 */
package com.lorvono.boost.power.speed;

import android.support.v4.util.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class ConnectionResultTracker {
  ArrayMap<ApiKey<?>, ConnectionResult> connectionResults;
  private ArrayMap<ApiKey<?>, String> errorMessages;
  private TaskCompletionSource<Map<ApiKey<?>, String>> callback;
  /**
   * Counts each key the constructor iterated, including duplicates, and drops by one per onResult
   * call.
   */
  private int pending;
  private boolean hasFailure;

  /** Waits for one result from each key; the callback hears once all are in. */
  public ConnectionResultTracker(Iterable<ApiKey<?>> apiKeys, TaskCompletionSource<Map<ApiKey<?>, String>> callback) {
    connectionResults = new ArrayMap<>();
    errorMessages = new ArrayMap<>();
    this.callback = callback;
    for (ApiKey<?> apiKey : apiKeys) {
      connectionResults.put(apiKey, null);
      pending++;
    }
  }

  public final void onResult(ApiKey<?> apiKey, ConnectionResult result, String errorMessage) {
    connectionResults.put(apiKey, result);
    errorMessages.put(apiKey, errorMessage);
    // A second report for the same key also lowers the count, so the task can complete before
    // every key has reported.
    pending--;
    if (!result.isSuccess()) {
      hasFailure = true;
    }

    if (pending == 0) {
      if (hasFailure) {
        AvailabilityException exception = new AvailabilityException(connectionResults);
        callback.setException(exception);
      } else {
        callback.setResult(errorMessages);
      }
    }
  }

}
