package com.lorvono.boost.power.speed;

import android.support.v4.view.animation.FastOutSlowInInterpolator;

/**
 * The curve of views sliding in and out: a quick start that slows into the end.
 */
public class SlideInterpolator extends FastOutSlowInInterpolator {
}
