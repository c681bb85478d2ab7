package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzr;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: the older HTTP stack.
 */
public interface LegacyHttpStack {
    HttpResponse performRequest(zzr<?> request, Map<String, String> headers) throws IOException, HttpStackException;
}
