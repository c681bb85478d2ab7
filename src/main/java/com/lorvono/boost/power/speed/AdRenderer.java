/*
 * Contract for a renderer that loads URLs, pauses and resumes, dispatches named events with string
 * parameters and an int, exposes a zzaiq, attaches to a View and filters URL arrays.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

import com.google.android.gms.internal.ads.zzaiq;

import java.util.Map;

public interface AdRenderer
{
  void loadUrl(String url);
  
  void pause();
  
  void resume();
  
  void dispatchEvent(String event, Map<String, String> params, int value);
  
  zzaiq getAdSettings();
  
  void attachView(View view);
  
  boolean isReady();
  
  String[] filterUrls(String[] urls);
}
