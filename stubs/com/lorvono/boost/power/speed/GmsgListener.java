package com.lorvono.boost.power.speed;

import java.util.Map;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: a handler of a message from an ad's web view.
 */
public interface GmsgListener<T> {
    void zza(T target, Map<String, String> params);
}
