package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal signal type of the Google ads SDK, which is not served here. The app
 * only passes sets of it along.
 */
public final class zzajj {
}
