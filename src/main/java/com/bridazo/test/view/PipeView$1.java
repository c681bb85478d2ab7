package com.bridazo.test.view;

import android.animation.ValueAnimator;

/**
 * Moves the pipe's level with the fill animation, never past the memory level it fills to.
 */
public final class PipeView$1 implements ValueAnimator.AnimatorUpdateListener {
    private final PipeView pipe;
    private final int percent;

    public PipeView$1(PipeView pipe, int percent) {
        this.pipe = pipe;
        this.percent = percent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        pipe.setPercent(Math.min((Integer) animation.getAnimatedValue(), percent));
    }
}
