package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here.
 */
public final class zzaej {
}
