package com.lorvono.boost.power.speed;

/**
 * Handles the requests of a placement by name; the callback hears whether it acted.
 */
public interface FeatureHandler extends ActionRequest {
}
