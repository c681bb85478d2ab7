package com.lorvono.boost.power.speed;

import android.view.View;

import com.google.android.gms.internal.ads.zzaiq;

import java.util.Map;

/**
 * Operations a host calls on an ad renderer: loading, pausing, resuming, dispatching events and
 * attaching a view.
 */
public abstract interface AdRenderer
{
  public abstract void loadUrl(String paramString);
  
  public abstract void pause();
  
  public abstract void resume();
  
  public abstract void dispatchEvent(String paramString, Map<String, String> paramMap, int paramInt);
  
  public abstract zzaiq getAdSettings();
  
  public abstract void attachView(View paramView);
  
  public abstract boolean isReady();
  
  public abstract String[] filterUrls(String[] paramArrayOfString);
}
