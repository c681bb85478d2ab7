package com.lorvono.boost.power.speed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;

/**
 * Carries the connection result of every API that was checked when at least one is unavailable.
 */
final class AvailabilityException extends Exception {
    final Map<ApiKey<?>, ConnectionResult> results;

    AvailabilityException(Map<ApiKey<?>, ConnectionResult> results) {
        super("Some APIs are not available: " + results.size() + " checked");
        this.results = results;
    }
}
