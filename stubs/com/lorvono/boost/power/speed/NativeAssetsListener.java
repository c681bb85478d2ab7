package com.lorvono.boost.power.speed;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: told when a web view page is ready for the assets.
 */
public interface NativeAssetsListener {
    void zze(boolean loaded);
}
