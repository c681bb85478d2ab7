/*
 * Callbacks for the stages of a rewarded video ad, from loading to closing. Only onRewarded
 * carries data, a zzaig.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzaig;

public interface RewardedVideoAdListener
{
  void onRewardedVideoAdLoaded();
  
  void onRewardedVideoAdOpened();
  
  void onRewardedVideoStarted();
  
  void onRewardedVideoAdClosed();
  
  void onRewarded(zzaig rewardItem);
  
  void onRewardedVideoAdLeftApplication();
  
  void onRewardedVideoCompleted();
}
