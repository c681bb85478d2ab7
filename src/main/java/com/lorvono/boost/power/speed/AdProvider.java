/*
 * Provider contract that adds access to the AdView it supplies.
 */
package com.lorvono.boost.power.speed;

public interface AdProvider extends AdProviderBase {
    AdView getAdView();
}
