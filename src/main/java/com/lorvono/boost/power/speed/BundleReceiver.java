package com.lorvono.boost.power.speed;

import android.os.Bundle;

/**
 * Receives a Bundle delivered to it.
 */
public abstract interface BundleReceiver
{
  public abstract void onBundleReceived(Bundle paramBundle);
}
