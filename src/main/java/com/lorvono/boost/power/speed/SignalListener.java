package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzajj;

import java.util.HashSet;

public abstract interface SignalListener
{
  /**
   * Receives the set of collected signals.
   */
  public abstract void onSignalsCollected(HashSet<zzajj> paramHashSet);
}
