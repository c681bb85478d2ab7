package com.lorvono.boost.power.speed;

import android.os.IInterface;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: a rewarded video ad across processes.
 */
public interface RewardedVideoAd extends IInterface {
}
