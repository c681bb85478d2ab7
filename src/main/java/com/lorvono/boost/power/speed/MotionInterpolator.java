package com.lorvono.boost.power.speed;

import android.support.v4.view.animation.FastOutSlowInInterpolator;

/**
 * The standard motion curve: a quick start that slows into the end.
 */
public class MotionInterpolator extends FastOutSlowInInterpolator {
}
