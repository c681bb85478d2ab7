package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK, which is not served here.
 * The app uses it only as the key of the AdMob network extras in a request.
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
