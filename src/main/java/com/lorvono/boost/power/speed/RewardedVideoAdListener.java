package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzaig;

/**
 * Callbacks for a rewarded video ad's lifecycle. onRewarded carries the zzaig reward item.
 */
public abstract interface RewardedVideoAdListener
{
  public abstract void onRewardedVideoAdLoaded();
  
  public abstract void onRewardedVideoAdOpened();
  
  public abstract void onRewardedVideoStarted();
  
  public abstract void onRewardedVideoAdClosed();
  
  public abstract void onRewarded(zzaig paramzzaig);
  
  public abstract void onRewardedVideoAdLeftApplication();
  
  public abstract void onRewardedVideoCompleted();
}
