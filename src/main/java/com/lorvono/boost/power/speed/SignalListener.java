/*
 * Receives the set of zzajj values once signals have been collected.
 */
package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzajj;

import java.util.HashSet;

public interface SignalListener
{
  void onSignalsCollected(HashSet<zzajj> signals);
}
