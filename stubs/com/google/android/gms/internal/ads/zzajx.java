package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: a task with a lifecycle.
 */
public abstract class zzajx {
    public void onStop() {
    }
}
