package com.lorvono.boost.power.speed;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

/**
 * Easing curves for animations.
 */
public final class Easing {
    private Easing() {
    }

    /** The cubic Bezier curve from (0, 0) to (1, 1) with the two control points given. */
    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return PathInterpolatorCompat.create(x1, y1, x2, y2);
    }
}
