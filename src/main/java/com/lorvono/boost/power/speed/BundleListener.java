package com.lorvono.boost.power.speed;

import android.os.Bundle;

/**
 * Receives a Bundle when it is updated.
 */
public abstract interface BundleListener
{
  public abstract void onBundleUpdated(Bundle paramBundle);
}
