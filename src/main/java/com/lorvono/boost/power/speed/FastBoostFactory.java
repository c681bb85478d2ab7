/*
 * Registered with FastBoostRegistry; FastBoostView asks it for a new placement.
 */
package com.lorvono.boost.power.speed;

public interface FastBoostFactory extends AdProviderBase {
    FastBoostPlacement createPlacement();
}
