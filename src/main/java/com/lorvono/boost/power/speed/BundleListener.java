/*
 * Callback that receives a Bundle whenever it is updated.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;

public interface BundleListener
{
  void onBundleUpdated(Bundle bundle);
}
