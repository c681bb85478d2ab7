/*
 * Callback that is handed a received Bundle.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;

public interface BundleReceiver
{
  void onBundleReceived(Bundle bundle);
}
