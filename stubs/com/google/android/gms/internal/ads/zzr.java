package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: an HTTP request.
 */
public class zzr<T> {
    private final String url;

    public zzr(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
