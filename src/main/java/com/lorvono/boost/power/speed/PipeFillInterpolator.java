package com.lorvono.boost.power.speed;

import android.support.v4.view.animation.LinearOutSlowInInterpolator;

/**
 * The curve of the memory pipe filling: steady, then easing into its level.
 */
public class PipeFillInterpolator extends LinearOutSlowInInterpolator {
}
